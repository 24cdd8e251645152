/*
 * Registers or clears this device's Firebase messaging token on the server for the stored account.
 * execute picks a path from the Params subtype: SetToken may first save a given token, and both
 * SetToken and RefreshTokenAndLanguage go through pushTokenToServer. That method checks the login
 * state, fetches a token only when none is stored, and then posts it. ClearToken posts a null
 * token. Any non-cancellation exception, including a failed require, becomes Result.Failure.
 */
package com.aldedor.app.features.transaction.usecase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.request.PushNotificationRequest
import com.aldedor.library.data.networking.response.ApiResponse
import com.aldedor.library.store.AccountStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

class PushDeviceTokenUseCase(
    private val accountStore: AccountStore,
    private val monsoonApi: MonsoonApi,
    @IODispatcher private val dispatcher: CoroutineDispatcher,
    private val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()

) : CoroutineUseCase<PushDeviceTokenUseCase.Params, PushDeviceTokenUseCase.Result>() {

    /**
     * Each subtype chooses one branch in execute. Only SetToken can supply a token from outside.
     */
    sealed class Params {
        data class SetToken(val notificationsEnabled: Boolean, val token: String? = null) : Params()
        data class RefreshTokenAndLanguage(val notificationsEnabled: Boolean) : Params()
        object ClearToken : Params()
    }

    sealed interface Result {
        data object Success : Result
        data class Failure(val cause: Exception) : Result
    }

    /**
     * Clearing sends a null token with notifications disabled.
     */
    private suspend fun clearDeviceToken(): Boolean =
        request(false, null).isSuccessful

    // Requests the FCM token and waits for it; the listener stores it once the task completes.
    private suspend fun fetchDeviceToken(): Task<String> =
        withContext(dispatcher) {
            // Tasks.await blocks the calling thread, which is why this runs on the IO dispatcher.
            // If the task fails, the failure is logged here and await then throws, so execute
            // returns Failure.
            firebaseMessaging.token.addOnCompleteListener(Runnable::run) { task ->
                if (!task.isSuccessful) {
                    Timber.w("Fetching FCM registration token failed - ${task.exception}")
                    return@addOnCompleteListener
                }
                // A null result leaves the stored token unchanged.
                task.result?.let { accountStore.saveUserData(it) }
            }.also { Tasks.await(it) }
        }

    private suspend fun pushTokenToServer(notificationsEnabled: Boolean) {
        // A failed require throws IllegalArgumentException, which execute turns into
        // Result.Failure.
        require(accountStore.isLoggedIn) { "To push firebase token to remote server, user needs to be logged in" }
        require(!accountStore.isSoftLoggedOut) { "To push firebase token to remote server, user can't be soft logged out" }
        // A stored token is reused as is, so Firebase is contacted only when the store holds a
        // blank token.
        if (accountStore.deviceToken.isBlank()) {
            fetchDeviceToken()
        }
        // This catches a fetch that completed without giving a token.
        require(!accountStore.deviceToken.isBlank()) {
            "To push firebase token to remote server, the token should not be empty"
        }
        request(
            notificationsEnabled,
            accountStore.deviceToken
        )
    }

    /**
     * The user id and access token are read from the store on every call.
     */
    private suspend fun request(notificationsEnabled: Boolean, deviceToken: String?): Response<ApiResponse<Any>> =
        monsoonApi.postNotificationInformation(
            request = PushNotificationRequest(
                deviceToken = deviceToken,
                uiAllowed = notificationsEnabled
            ),
            userId = accountStore.userId,
            accessToken = accountStore.token
        )

    override suspend fun execute(): Result =
        try {
            parameters.let {
                when (it) {
                    is Params.SetToken -> {
                        // A non-null token replaces the stored one before the push. With a null
                        // token the stored one is used, or a new one is fetched.
                        it.token?.let { accountStore.saveUserData(it) }
                        pushTokenToServer(it.notificationsEnabled)
                    }
                    is Params.RefreshTokenAndLanguage -> pushTokenToServer(it.notificationsEnabled)
                    is Params.ClearToken -> clearDeviceToken()
                }
            }
            Result.Success
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled caller is not reported as a Failure.
            if (e is CancellationException) throw e
            Result.Failure(
                e.bubble(
                    "Failure occurred trying to push firebase token to monsoon server"
                )
            )
        }
}
