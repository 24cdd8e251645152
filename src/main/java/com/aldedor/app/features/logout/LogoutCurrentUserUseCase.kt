/*
 * Logs the current user out, choosing a full or soft logout from the fullLogout parameter read by
 * execute, and reports Success or a Failure that wraps the bubbled exception. A full logout ends
 * the server session, waits for the account store's full logout, then deletes pending
 * transactions. A soft logout asks the push-token use case to clear the token, then soft-logs-out
 * the store.
 */
package com.aldedor.app.features.logout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.start
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.store.AccountStore
import java.util.concurrent.CancellationException

class LogoutCurrentUserUseCase(
    private val accountStore: AccountStore,
    private val monsoonApi: MonsoonApi,
    private val deleteAllPendingTransactions: DeleteAllPendingTransactionsUseCase,
    private val pushDeviceTokenUseCase: PushDeviceTokenUseCase
) : CoroutineUseCase<LogoutCurrentUserUseCase.Params, LogoutCurrentUserUseCase.Result>() {

    data class Params(val fullLogout: Boolean)

    interface Result {
        data object Success : Result
        data class Failure(val cause: Exception) : Result
    }

    /**
     * A Failure result is only recorded to Crashlytics and not thrown, so softLogout still reaches
     * the store's soft logout.
     */
    private suspend fun clearDeviceToken() {
        val cuc = pushDeviceTokenUseCase.setParameters(PushDeviceTokenUseCase.Params.ClearToken)
        val result = cuc.execute()
        if (result is PushDeviceTokenUseCase.Result.Failure) {
            val e = result.cause.bubble("Failure occurred trying to clear firebase token on remote server")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * remoteLogout must run first, while the store still holds userId and token; if it throws, the
     * local logout and transaction deletion are skipped and execute returns Failure.
     */
    private suspend fun fullLogout() {

        remoteLogout()
        accountStore.fullLogout().await()
        deleteAllPendingTransactions.execute()
    }

    private suspend fun remoteLogout() {

        // Without a stored session there is nothing to end on the server
        if (accountStore.userId.isEmpty() || accountStore.token.isEmpty())
            return

        val response = monsoonApi.logout(accountStore.userId, accountStore.token, true)
        if (!response.isSuccessful)
            throw Exception("Failed to perform remote logout {userId: '${accountStore.userId}', responseMsg: '${response.message()}'}")

    }

    /**
     * Unlike fullLogout, this sends no remote logout call and leaves pending transactions in
     * place.
     */
    private suspend fun softLogout() {
        clearDeviceToken()
        accountStore.softLogout()
    }

    /**
     * The sign-out trace starts before either path, so it is started even when the logout fails.
     */
    override suspend fun execute(): Result =
        try {
            Firebase.Perf.SignOut.start()
            if (parameters.fullLogout)
                fullLogout()
            else
                softLogout()

            Result.Success
        } catch (e: Exception) {
            // Coroutine cancellation must propagate instead of being reported as a failure
            if (e is CancellationException)
                throw e

            Result.Failure(e.bubble("Failure occurred when logging user out"))
        }


}
