/*
 * Exchanges a one-time code for account data: execute checks the stored user id and the code,
 * requests an access token from the API, and on success saves the returned data in the account
 * store. Every outcome, including an exception, comes back as a Result variant.
 */
package com.aldedor.app.features.onetimepassword

import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi
import com.aldedor.library.store.AccountStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result as ApiResult
import ru.gildor.coroutines.retrofit.awaitResult

class ValidateOTPUseCase(
    private val monsoonNoAuthApi: MonsoonNoAuthLoggableApi,
    private val accountStore: AccountStore,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<ValidateOTPUseCase.Params, ValidateOTPUseCase.Result>() {

    override suspend fun execute(): Result = withContext(dispatcher) {
        try {
            val code = parameters.code

            val userId = accountStore.userId
            // The user id is checked first, so an empty id is reported even when the code is also
            // invalid.
            if (userId.isEmpty()) return@withContext Result.InputError.MissingUserId

            // Empty is tested before length, so "" gives MissingOTP, while "12345" (5 characters)
            // gives OTPLengthIncorrect.
            if (code.isEmpty()) return@withContext Result.InputError.MissingOTP

            if (code.length != 6) return@withContext Result.InputError.OTPLengthIncorrect

            val tokenResponseNetworkResponse = monsoonNoAuthApi.getAccessToken(
                userId,
                code
            ).awaitResult()

            when (tokenResponseNetworkResponse) {
                is ApiResult.Ok -> {
                    // Only a successful response writes to the account store.
                    accountStore.saveUserData(tokenResponseNetworkResponse.value.success)
                    Result.Success
                }
                else -> {
                    // Any non-Ok result is passed back whole for the caller to inspect.
                    Result.NetworkFailure(tokenResponseNetworkResponse)
                }
            }

        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine still cancels instead of returning
            // Failure.
            if (exception is CancellationException) throw exception
            Result.Failure(cause = exception.bubble("Exception encountered when validating OTP code"))
        }
    }

    sealed interface Result {
        data object Success : Result

        data class Failure(val cause: Exception) : Result

        data class NetworkFailure(val cause: ApiResult<*>) : Result

        sealed interface InputError : Result {
            data object MissingUserId : InputError

            data object MissingOTP : InputError

            data object OTPLengthIncorrect : InputError
        }
    }

    data class Params(
        val code: String
    )
}
