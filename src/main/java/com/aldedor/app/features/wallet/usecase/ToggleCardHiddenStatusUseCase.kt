/*
 * Marks a stored card as hidden or visible by passing the card id and the wanted state from the
 * params to the DAO on the injected dispatcher. Success is returned once the DAO call returns, and
 * any exception other than cancellation becomes a Failure that carries it.
 */
package com.aldedor.app.features.wallet.usecase

import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ToggleCardHiddenStatusUseCase(
    private val monsoonCardConciseDao: MonsoonCardConciseDao,
    @IODispatcher private val dispatcher: CoroutineDispatcher,
) : CoroutineUseCase<ToggleCardHiddenStatusUseCase.Params, ToggleCardHiddenStatusUseCase.Result>() {

    data class Params(val targetCardFisId: String, val shouldBeHidden: Boolean)

    sealed class Result private constructor() {
        data object Success : Result()
        data class Failure(val cause: Exception) : Result()
    }

    override suspend fun execute(): Result {

        // Here the try sits inside withContext, unlike in SetCardAsDefaultUseCase, so only
        // exceptions raised by the DAO call on the dispatcher are caught.
        return withContext(dispatcher) {
            try {
                monsoonCardConciseDao.toggleHiddenState(parameters.targetCardFisId, parameters.shouldBeHidden)

                Result.Success
            } catch (e: Exception) {
                // Rethrown so that cancelling the caller is not reported as a failed hide/show.
                if (e is CancellationException) throw e
                Result.Failure(cause = e.bubble(contextMessage = "Failed to hide/show card"))
            }
        }

    }
}
