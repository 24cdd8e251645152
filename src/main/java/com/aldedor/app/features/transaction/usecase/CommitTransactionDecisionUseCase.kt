/*
 * Sends a user's authorise or decline decision for an out-of-band transaction to the backend and
 * wraps the outcome in a sealed Result. execute reads the parameters held by CoroutineUseCase and
 * builds the request from them. It posts the request with the stored user ID and token. A
 * successful response maps to Success carrying the same decision, and a non-success response or a
 * thrown exception maps to Failure.
 */
package com.aldedor.app.features.transaction.usecase

import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest
import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest.Authorisation
import com.aldedor.library.store.AccountStore
import java.util.concurrent.CancellationException

/**
 * Calls the MONsoon API endpoint to save a user's decision (i.e. whether they authorised or declined a transaction).
 */
class CommitTransactionDecisionUseCase(
    private val monsoonApi: MonsoonApi,
    private val accountStore: AccountStore
) : CoroutineUseCase<CommitTransactionDecisionUseCase.Params, CommitTransactionDecisionUseCase.Result>() {

    override suspend fun execute(): Result {
        return try {
            val p = parameters
            val authorisation = p.userDecision

            val request = OOBTransactionDecisionRequest(
                rsaSessionId = p.rsaSessionId,
                issuerSessionId = p.issuerSessionId,
                userDecision = authorisation.value
            )

            val response = monsoonApi.saveOOBTransactionDecision(request, accountStore.userId, accountStore.token)

            // A non-2xx response does not throw; it becomes a Failure whose message carries the
            // HTTP code and message.
            if (response.isSuccessful) Result.Success(authorisation) else {
                Result.Failure(
                    Exception(
                        "Save OOB transaction endpoint call was not successful {responseCode: '${response.code()}', responseMsg: '${response.message()}'}"
                    )
                )
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown rather than wrapped in a Failure, so coroutine cancellation
            // still propagates to the caller.
            if (ex is CancellationException) throw ex

            Result.Failure(ex.bubble("Failure occurred when calling endpoint to save user decision on an OOB transaction"))
        }
    }

    sealed interface Result {
        data class Success(val userDecision: Authorisation) : Result
        data class Failure(val cause: Exception) : Result
    }

    data class Params(val rsaSessionId: String, val issuerSessionId: String, val userDecision: Authorisation)
}
