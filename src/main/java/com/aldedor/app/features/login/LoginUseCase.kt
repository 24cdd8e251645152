package com.aldedor.app.features.login

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.toolbox.extension.refresh
import com.aldedor.app.usecase.FlowUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.networking.MonsoonNoAuthApi
import com.aldedor.library.data.networking.request.AuthRequest
import com.aldedor.library.data.networking.response.AuthResponse
import com.aldedor.library.store.AccountStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result as ApiResult
import ru.gildor.coroutines.retrofit.awaitResult

/**
 * Performs an authentication operation on the provided email address and password.
 */
class LoginUseCase(
    private val dejaService: DejaServiceInterface,
    private val monsoonApi: MonsoonNoAuthApi,
    private val accountStore: AccountStore,
    private val logoutCurrentUserUseCase: LogoutCurrentUserUseCase,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<LoginUseCase.Params, LoginUseCase.Result>() {

    data class Params(val email: String, val password: String)

    /**
     * A successful run emits Loading, LoginSuccess, then AccountDetailsSaved or a save error;
     * validation errors are emitted alone.
     */
    sealed interface Result {
        data object Loading : Result
        data object LoginSuccess : Result
        data object AccountDetailsSaved : Result

        sealed interface Failure : Result {
            data class Login(val cause: Exception) : Failure
            data class SaveAccountDetails(val cause: Exception) : Failure
        }

        sealed interface LogicError : Result {
            data object EmailEmpty : LogicError
            data object PasswordEmpty : LogicError
            data object RetryLimitReachedToSaveAccountDetails : LogicError
        }
    }

    // Clears the local data of the previously logged in user; a failure is only reported to Crashlytics
    private suspend fun clearWalletCache() {
        val logoutResult =
            logoutCurrentUserUseCase.setParameters(
                LogoutCurrentUserUseCase.Params(true)
            ).execute()

        when (logoutResult) {
            LogoutCurrentUserUseCase.Result.Success -> Unit
            is LogoutCurrentUserUseCase.Result.Failure -> {
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        logoutResult.cause.bubble(
                            "Failed attempting to clear previously logged in user local data after a new users logs in"
                        )
                    )
            }
        }
    }

    /**
     * Saves the email the user logged in with as well as the data returned by the auth response.
     *
     * @param email the email address the user logged in with
     * @param response the auth response data to store locally.
     * @param shouldRetry whether or not this save operation (in the event of a failure) should be retried for a single retry
     * @return a result message for if the account details were saved properly.
     */
    private suspend fun saveAccountDetails(
        email: String,
        response: AuthResponse,
        shouldRetry: Boolean
    ): Result = withContext(dispatcher) {
        try {
            // All stored accounts are removed first, so only the newly logged in one remains; this
            // runs again on the retry.
            accountStore.deleteAllAccounts()
            if (accountStore.saveAccount(email)) {
                accountStore.saveUserData(response)
                Result.AccountDetailsSaved
            } else if (shouldRetry) {
                // Only a false result from saveAccount is retried, and only once, because the
                // nested call passes false; an exception is never retried.
                saveAccountDetails(email, response, shouldRetry = false)
            } else {
                Result.LogicError.RetryLimitReachedToSaveAccountDetails
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of the cancel being reported
            // as a failed save.
            if (exception is CancellationException) {
                throw exception
            }

            Result.Failure.SaveAccountDetails(cause = exception.bubble("Unexpected error when saving account details after login"))
        }
    }

    /**
     * The network call and store access run on the injected dispatcher, whatever context collects.
     */
    override fun execute() = flow<Result> {
        try {
            val (email, password) = parameters

            // Only empty strings are rejected; whitespace passes. Each check emits one error and
            // ends the flow before Loading.
            if (email.isEmpty()) {
                emit(Result.LogicError.EmailEmpty)
                return@flow
            }
            if (password.isEmpty()) {
                emit(Result.LogicError.PasswordEmpty)
                return@flow
            }

            emit(Result.Loading)

            val authResult = monsoonApi.postAuth(AuthRequest(email, password)).awaitResult()
            when (authResult) {
                is ApiResult.Ok -> {
                    // Success is emitted before the local data is cleared and saved, so collectors
                    // see LoginSuccess even when the save step then fails.
                    emit(Result.LoginSuccess)

                    // The same user logging in again only refreshes its data;
                    // otherwise the local data of the previously logged in user is cleared.
                    if (accountStore.email == email && accountStore.isLoggedIn) {
                        dejaService.refresh()
                    } else {
                        clearWalletCache()
                    }

                    emit(saveAccountDetails(email, authResult.value.success, shouldRetry = true))
                }
                is ApiResult.Error -> emit(
                    Result.Failure.Login(
                        cause = authResult.exception.bubble(
                            "Unexpected error trying to perform login"
                        )
                    )
                )
                is ApiResult.Exception -> emit(
                    Result.Failure.Login(
                        cause = authResult.exception.bubble(
                            "Unexpected error trying to perform login"
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so collecting stops normally instead of emitting a login
            // failure.
            if (exception is CancellationException) {
                throw exception
            }

            // An exception thrown after LoginSuccess, for example while clearing or refreshing, is
            // still reported as a login failure.
            emit(Result.Failure.Login(cause = exception.bubble("Unexpected error trying to perform login")))
        }
    }.flowOn(dispatcher)
}
