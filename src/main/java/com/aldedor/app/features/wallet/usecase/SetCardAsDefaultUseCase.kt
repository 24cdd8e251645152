/*
 * Sets one card as the default through the service on the injected dispatcher and turns the reply
 * into a closed set of outcomes. execute reads the card id from the params and maps a success, a
 * reported failure or any other reply to its own Result. Thrown exceptions, except cancellation,
 * become FatalFailure, so callers branch on the result instead of catching.
 */
package com.aldedor.app.features.wallet.usecase

import com.aldedor.app.data.DejaResult
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.toolbox.extension.setDefaultCard
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetCardAsDefaultUseCase(
    private val dejaService: DejaServiceInterface,
    @IODispatcher private val dispatcher: CoroutineDispatcher,
) : CoroutineUseCase<SetCardAsDefaultUseCase.Params, SetCardAsDefaultUseCase.Result>() {

    data class Params(
        val targetCardDcId: String,
    )

    sealed interface Result {
        data object Success : Result
        data class FatalFailure(val cause: Exception) : Result
        data class Failure(val contextualMessage: String, val uiMessage: String) : Result

        data class InvalidResultReceived(val dejaResult: DejaResult?) : Result
    }

    override suspend fun execute(): Result {

        return try {
            withContext(dispatcher) {
                when (val result = dejaService.setDefaultCard(parameters.targetCardDcId)) {
                    is DejaResult.Success -> {
                        Result.Success
                    }

                    is DejaResult.Fail -> {
                        // uiMessage gets only the failure type's name, while contextualMessage
                        // also embeds the failure's message alongside that name.
                        Result.Failure(
                            contextualMessage = "Failure when setting card as default {dejaResultName: '${result.failure.type.name}', dejaResultMessage: '${result.failure.message}'}",
                            uiMessage = result.failure.type.name,
                        )
                    }

                    else -> {
                        // Any reply that is neither Success nor Fail lands here, so an unexpected
                        // result kind is handed back to the caller rather than dropped.
                        Result.InvalidResultReceived(dejaResult = result)
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation has to propagate so the coroutine stops, because wrapping it into
            // FatalFailure would let a cancelled caller carry on as if the call had merely failed.
            if (e is CancellationException) throw e

            Result.FatalFailure(
                cause = e.bubble(contextMessage = "A failure occurred while executing ${this::class.java.simpleName}")
            )
        }
    }
}
