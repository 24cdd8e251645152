/*
 * Checks which of the given cards still need tokenizing and tries to add each to the wallet
 * through the card store, reporting progress as a flow of results. The flow first announces the
 * cards to process, then handles them one at a time, then emits a completion. Each card gets a
 * bounded wait. Its failures are emitted as progress or failure results, and the remaining cards
 * are still processed.
 */
package com.aldedor.app.features.wallet.usecase

import com.aldedor.app.data.DejaEvent
import com.aldedor.app.data.store.CardStore
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.FlowUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.One4AllCard
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Tries to add all not yet tokenized cards of the parameters to the wallet
 */
class TryAddCardsToWalletUseCase(
    private val cardStore: CardStore,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<TryAddCardsToWalletUseCase.Params, TryAddCardsToWalletUseCase.Result>() {
    /**
     * The flow is cold, so the store is queried again on each collection. flowOn moves this work
     * onto the injected IO dispatcher.
     */
    override fun execute(): Flow<Result> = flow {
        try {
            val cardsNotYetTokenized = cardStore.untokenizedCards(parameters.one4allCards)
            if (cardsNotYetTokenized.isEmpty()) {
                emit(Result.Complete.AllCardsAlreadyTokenized)
            } else {
                // The full pending list is emitted before any attempt, so collectors know every
                // card that may later show up in a failure result.
                emit(Result.InProgress.CardsToBeAddedToWallet(cardsNotYetTokenized))
                cardsNotYetTokenized.forEach { card ->
                    if (card.fisId.isEmpty()) {
                        Timber.d("fisId is null")
                        return@forEach
                    }
                    // The flow's own collector is passed in so per-card results are emitted from
                    // inside this flow. The call suspends, so cards are handled one after another.
                    addCardToWallet(this, card)
                }
                // Done is emitted even when some cards produced failure results.
                emit(Result.Complete.Done)
            }
        } catch (expected: Exception) {
            // Cancellation is rethrown so that a cancelled collector stops the flow instead of
            // getting a Failure result.
            if (expected is CancellationException) throw expected
            emit(
                Result.Failure(
                    cause = expected.bubble(
                        "Failure occurred attempting to add cards to Wallet via Deja SDK"
                    )
                )
            )
        }
    }.flowOn(dispatcher)

    /**
     * Attempts to add a single card to the deja wallet. Failures are emitted onto [flowCollector]
     */
    private suspend fun addCardToWallet(
        flowCollector: FlowCollector<Result>,
        card: One4AllCard
    ) {
        try {
            val tokenizationTask: Deferred<DejaEvent> =
                cardStore.tokenizeCardAsync(card)
            val startedAt = System.currentTimeMillis()
            val event: DejaEvent? =
                // Force timeout to not hang indefinitely if tokenization takes too long
                withTimeoutOrNull(CARD_TOKENIZE_TIMEOUT_MILLIS) { tokenizationTask.await() }
            if (event == null) {
                Timber.d("Failed to add card to wallet / tokenize card due to local timeout being reached. {timeout: $CARD_TOKENIZE_TIMEOUT_MILLIS, 'card':'$card'}")
                flowCollector.emit(Result.InProgress.FailedToAddCardToWallet(card))
            } else if (event is DejaEvent.Failure) {
                Timber.d("Failed to add card to wallet / tokenize card. {failureMg: '${event.message}', 'card':'$card'}")
                flowCollector.emit(Result.InProgress.FailedToAddCardToWallet(card))
            }
            val duration = System.currentTimeMillis() - startedAt
            Timber.d("Card tokenization attempt finished {timeTookMillis: '$duration', card: '$card'")
        } catch (expected: Exception) {
            // Other exceptions become a Failure result for this card only; the caller's loop
            // continues with the next card.
            if (expected is CancellationException) throw expected
            flowCollector.emit(
                Result.Failure(
                    cause = expected.bubble(
                        "Failed to add card to wallet ${
                            "{lastFour: '${card.lastFour}, " +
                                    "fisID: '${card.fisId}'}"
                        }"
                    )
                )
            )
        }
    }

    sealed class Result {
        sealed class InProgress : Result() {
            data class CardsToBeAddedToWallet(val cards: List<One4AllCard>) :
                InProgress()

            data class FailedToAddCardToWallet(val card: One4AllCard) :
                InProgress()
        }

        sealed class Complete : Result() {
            data object Done : Complete()
            data object AllCardsAlreadyTokenized : Complete()
        }

        data class Failure(val cause: Exception) : Result()
    }

    data class Params(val one4allCards: List<One4AllCard>)

    private companion object {
        /**
         * Each card waits at most 5000 ms, so three cards that all time out take about 15 seconds
         * in total.
         */
        const val CARD_TOKENIZE_TIMEOUT_MILLIS: Long = 5_000
    }
}
