/*
 * Sends a forgot-password request for one email address on the injected IO dispatcher and reduces
 * every outcome to a Result value. An empty email returns early without any network call.
 * Otherwise the awaited Retrofit result is mapped so that only a true response body gives Success.
 * Any exception other than cancellation becomes a Failure instead of escaping to the caller.
 */
package com.aldedor.app.features.forgotpassword

import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.networking.MonsoonNoAuthApi
import com.aldedor.library.data.networking.request.ForgotPasswordRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.awaitResult
import ru.gildor.coroutines.retrofit.Result as ApiResult
import java.util.concurrent.CancellationException

class ForgotPasswordUseCase(
    private val monsoonNoAuthApi: MonsoonNoAuthApi,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<ForgotPasswordUseCase.Params, ForgotPasswordUseCase.Result>() {

    /**
     * Closed set of outcomes, so callers can branch on it with an exhaustive when.
     */
    sealed interface Result {
        data object Success : Result
        data object MissingEmail : Result
        /**
         * The server answered and its Boolean body was parsed, but the value was false; the raw
         * result is kept for the caller to inspect.
         */
        data class HttpResponseFailure(
            val apiResult: ApiResult<Boolean>,
            val contextualMessage: String
        ) : Result

        /**
         * Holds the exception after bubble has been applied to it with a context message.
         */
        data class Failure(val cause: Exception) : Result
    }

    data class Params(val email: String)

    /**
     * Reads the email from the parameters held by the base use case, so they must be set before
     * this runs.
     */
    override suspend fun execute(): Result = withContext(dispatcher) {
        return@withContext try {
            val email = parameters.email
            // Only an exactly empty string stops here; a whitespace-only email such as " " is
            // still sent.
            if (email.isEmpty()) {
                return@withContext Result.MissingEmail
            }
            val response = monsoonNoAuthApi
                .postForgotPassword(ForgotPasswordRequest(email))
                .awaitResult()

            when (response) {
                is ApiResult.Ok -> {
                    // An OK status alone is not success; the body flag must also be true.
                    if (response.value) {
                        Result.Success
                    } else {
                        Result.HttpResponseFailure(
                            apiResult = response,
                            contextualMessage = "Error encountered when parsing forgot password endpoint response"
                        )
                    }
                }

                is ApiResult.Error -> {
                    // The Error case means the server gave a non-success HTTP response.
                    Result.Failure(
                        response.exception.bubble(
                            "HTTP related exception occurred when trying to call forgot password endpoint"
                        )
                    )
                }

                is ApiResult.Exception -> {
                    // The Exception case covers transport failures and errors while building the
                    // request or reading the response.
                    Result.Failure(
                        response.exception.bubble(
                            "Network exception occurred when calling forgot password endpoint talking to the server " +
                                    "or when an unexpected exception occurred creating the request or processing the response"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Cancellation keeps propagating to the caller
            if (e is CancellationException) {
                throw e
            }

            // Covers anything thrown inside the try block, such as an exception raised while the
            // request is built.
            Result.Failure(
                cause = e.bubble(
                    "Unexpected error occurred when calling forgot password endpoint"
                )
            )
        }
    }
}
