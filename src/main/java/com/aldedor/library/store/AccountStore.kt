/*
 * Keeps the signed-in user's id, token, email and device token as user data on the first Android
 * account of the app's authenticator type, and keeps the login flags in preferences. Every
 * user-data read and write goes through getAccount, so values are kept only once saveAccount has
 * created the account. Before that, writes are dropped and reads return empty strings. fullLogout
 * clears preferences, blanks the user data, removes the accounts and empties the database, in that
 * order.
 */
package com.aldedor.library.store

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import timber.log.Timber
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.common.toolbox.clear
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.common.toolbox.region
import com.aldedor.library.common.toolbox.isLoggedIn
import com.aldedor.library.common.toolbox.isSoftLoggedOut
import com.aldedor.library.data.networking.response.AuthResponse
import com.aldedor.library.data.networking.response.CreateAccountResponse
import com.aldedor.library.data.networking.response.TokenResponse
import com.aldedor.library.data.persistence.One4AllDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class AccountStore(
    application: Application,
    private val database: One4AllDatabase,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) {

    private val applicationContext = application.applicationContext
    
    /**
     * Keys under which values are stored as user data on the account by the methods below.
     */
    private companion object{
        @Deprecated("User ID is saved in EncryptedSharedPreferences")
        const val USER_ID = "user_id"
        @Deprecated("Token is saved in EncryptedSharedPreferences")
        const val TOKEN = "token"
        @Deprecated("Email is saved in EncryptedSharedPreferences")
        const val EMAIL = "email"
        @Deprecated("Device Token is saved in EncryptedSharedPreferences")
        const val DEVICE_TOKEN = "device_token"
    }

    /**
     * Adds an account named by the email with no password. It returns false if the manager is null
     * or the add fails. The email is still written to whichever account of this type comes first.
     */
    fun saveAccount(email: String): Boolean {
        val account = Account(email, applicationContext.getString(R.string.authenticator_account_type))
        val didSave = getManager()?.addAccountExplicitly(account, null, null)
        saveUserData(EMAIL, email)
        return didSave ?: false
    }

    /**
     * A null response stores an empty user id, overwriting any earlier one.
     */
    fun saveUserData(authResponse: AuthResponse?) {
        saveUserData(USER_ID, authResponse?.userId ?: "")
    }

    fun saveUserData(deviceToken: String) {
        saveUserData(DEVICE_TOKEN, deviceToken)
    }

    /**
     * Removes every account of this type, not just the first. The removal futures are not awaited,
     * so removal may finish after this returns.
     */
    fun deleteAllAccounts() {
        val manager = AccountManager.get(applicationContext)
        getAllAccounts()?.forEach {
            manager.removeAccount(it, null, null, null)
        }
    }

    /**
     * Only sets the flag; account data and tokens stay in place, unlike fullLogout.
     */
    fun softLogout() {
        applicationContext.prefs.isSoftLoggedOut = true
    }

    /**
     * Each call starts a new scope on the injected dispatcher that no lifecycle cancels. Callers
     * await the Deferred to know the logout has finished.
     */
    fun fullLogout(): Deferred<Unit> {
        return CoroutineScope(dispatcher).async {
            Timber.d("Logging out")
            applicationContext.prefs.clear()
            // This must run before deleteAllAccounts, because saveUserData does nothing once no
            // account exists.
            resetUserData()
            deleteAllAccounts()
            database.clearAllTables()
            Timber.d("Logout complete")
        }
    }

    /**
     * A null response stores an empty token but leaves the login flag as it was rather than
     * clearing it.
     */
    fun saveUserData(tokenResponse: TokenResponse?) {
        saveUserData(TOKEN, tokenResponse?.token ?: "")
        if (tokenResponse != null) applicationContext.prefs.isLoggedIn = true
    }

    fun saveUserData(createAccountResponse: CreateAccountResponse?) {
        saveUserData(USER_ID, createAccountResponse?.userId ?: "")
        saveUserData(TOKEN, createAccountResponse?.token ?: "")
    }

    /**
     * Both checks are needed. For example, if the flag is true but the account was removed, this
     * gives false.
     */
    val isLoggedIn: Boolean
        get() = applicationContext.prefs.isLoggedIn && getAccount() != null

    val isSoftLoggedOut: Boolean
        get() = applicationContext.prefs.isSoftLoggedOut

    val userId: String
        get() = getUserData(USER_ID)

    val token: String
        get() = getUserData(TOKEN)

    val email: String
        get() = getUserData(EMAIL)

    val deviceToken: String
        get() = getUserData(DEVICE_TOKEN)

    /**
     * Computed once at construction, so a later region change is not reflected here.
     */
    val userLanguage: String = applicationContext.prefs.region.locale.toLanguageTag()

    private fun getAccount(): Account? = getAllAccounts()?.firstOrNull()

    private fun getManager(): AccountManager? = AccountManager.get(applicationContext)

    private fun getAllAccounts(): Array<Account>? {
        return getManager()?.getAccountsByType(applicationContext.getString(R.string.authenticator_account_type))
    }

    /**
     * Returns an empty string both when no account exists and when the key was never set. Each
     * call queries the account manager again.
     */
    private fun getUserData(key: String): String {
        return if (getAccount() != null) {
            getManager()?.getUserData(getAccount(), key) ?: ""
        } else {
            ""
        }
    }

    private fun resetUserData() {
        // Clear the user data stored on the account
        saveUserData(USER_ID, "")
        saveUserData(TOKEN, "")
        saveUserData(EMAIL, "")
        saveUserData(DEVICE_TOKEN, "")
    }

    /**
     * Silently drops the write when no account exists, so nothing is queued for later.
     */
    private fun saveUserData(key: String, value: String) {
        if (getAccount() == null) return
        getManager()?.setUserData(getAccount(), key, value)
    }
}
