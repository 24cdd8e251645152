/*
 * Runs the card store's fetch on the injected dispatcher and reports the outcome as a Success or
 * Fail result rather than throwing, except for cancellation.
 */
package com.aldedor.app.features.wallet.usecase

import com.aldedor.app.data.store.CardStore
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshCardsUseCase(
    private val cardStore: CardStore,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) :
    CoroutineUseCase<Unit, RefreshCardsUseCase.Result>() {

    /**
     * Fetches the cards through the card store, reporting any failure as [Result.Fail].
     */
    override suspend fun execute(): Result = withContext(dispatcher) {
        try {
            cardStore.fetchCards()
            Result.Success
        } catch (e: CardStore.CardFetchException) {
            Result.Fail(cause = e)
        } catch (e: CardStore.CardFetchFatalException) {
            Result.Fail(cause = e)
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops, instead of a
            // cancelled refresh showing up as an ordinary Fail.
            if (e is CancellationException) {
                throw e
            }
            // Only unexpected exceptions are wrapped by bubble with a message; the two card store
            // exceptions above are kept unwrapped.
            Result.Fail(cause = e.bubble("Failure occurred trying to refresh cards"))
        }
    }

    sealed class Result {
        data object Success : Result()

        data class Fail(val cause: Exception) : Result()
    }
}
