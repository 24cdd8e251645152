/*
 * Loads the user's cards from the Monsoon API and the Deja service, stores each set in its own
 * DAO, and pairs them into One4AllCard values by matching a Deja contractId to a Monsoon fisId.
 * fetchCards queries Monsoon first, so a Monsoon error throws before Deja is contacted. Tokenizing
 * runs as an async job on Dispatchers.IO through the class's own CoroutineScope: it checks
 * eligibility, then adds the card. untokenizedCards reads only cached Deja rows, so it reflects
 * the last fetch.
 */
package com.aldedor.app.data.store

import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo
import com.cysafen.cbp.wallet.common.model.CardStatus
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.data.DejaResult
import com.aldedor.app.data.Eligibility
import com.aldedor.app.data.GetCardInfo
import com.aldedor.app.di.AppScope
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.start
import com.aldedor.app.toolbox.stop
import com.aldedor.app.toolbox.extension.addCard
import com.aldedor.app.toolbox.extension.checkEligibility
import com.aldedor.app.toolbox.extension.getCards
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.persistence.entities.DejaCard
import com.aldedor.library.data.persistence.entities.DejaCardConcise
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao
import com.aldedor.library.data.toolbox.extension.isTokenized
import com.aldedor.library.store.AccountStore
import com.aldedor.library.store.One4AllKeyStore

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

@AppScope
class CardStore(
        private val monsoonApi: MonsoonApi,
        private val dejaService: DejaServiceInterface,
        private val monsoonCardConciseDao: MonsoonCardConciseDao,
        private val dejaCardConciseDao: DejaCardConciseDao,
        private val keyStore: One4AllKeyStore,
        private val accountStore: AccountStore,
) : CoroutineScope {

    /**
     * Thrown when the retrofit adapter yields Result.Error, an unsuccessful HTTP response.
     */
    class CardFetchException(message: String): Exception(message)
    /**
     * Thrown on Result.Exception, where the call failed without any HTTP response.
     */
    class CardFetchFatalException(message: String): Exception(message)

        private suspend fun fetchDejaCardsAsync(): List<DejaCardConcise> {

            /**
             * A non-Success response is ignored, so the cached rows are returned as the fallback.
             */
            when (val response = dejaService.getCards()) {

                is GetCardInfo.Success -> {
                    response.cardInfo.map {
                        // A card is flagged as default when its dcId equals the entry point's
                        // statusText, or an empty string when there is no entry point.
                        DejaCardConcise(DejaCard(it, it.dcId == getDefaultDejaCardId()))
                    }.let {
                        dejaCardConciseDao.insert(it)
                    }
                }
                else -> {}
            }

            /**
             * Reads back from the DAO rather than returning the mapped list, so the result is
             * whatever the cache now holds; null becomes an empty list.
             */
            return dejaCardConciseDao.fetchAll() ?: listOf()
        }

        private suspend fun fetchMonsoonCardsAsync(): List<MonsoonCardConcise> {

            when (val response = monsoonApi.getUser(accountStore.userId).awaitResult()) {

                is Result.Ok -> {
                    response.value.success.cards.map { MonsoonCardConcise(it) }.let {
                        monsoonCardConciseDao.insert(it)
                    }
                }

                is Result.Error -> { throw CardFetchException("Error while fetching cards from API") }

                is Result.Exception -> { throw CardFetchFatalException("Exception while fetching cards from API") }
            }

            // Returns only unhidden cards; hidden ones come from fetchHiddenCards.
            return monsoonCardConciseDao.fetchAllUnHidden() ?: listOf()
        }

        private fun getDefaultDejaCardId() : String = dejaService.entryPoint?.statusText ?: ""

        suspend fun fetchCards() : List<One4AllCard> {
            val monsoonCardsConcise = fetchMonsoonCardsAsync()
                    .apply { forEach { Timber.e(it.toString()) } }
            val dejaCardsConcise = fetchDejaCardsAsync()
                    .apply { forEach { Timber.e(it.toString()) } }

            // Each Monsoon card takes the first Deja card whose contractId equals its fisId, or
            // null, and Deja cards with no Monsoon match are dropped.
            return if(monsoonCardsConcise.isEmpty())  listOf()
            else monsoonCardsConcise.map { One4AllCard(it, dejaCardsConcise.find { deja -> deja.contractId == it.fisId }) }
        }

        suspend fun fetchHiddenCards() : List<MonsoonCardConcise> {
            // Runs the DAO query on Dispatchers.IO, the context this scope supplies.
            return withContext(coroutineContext) {
                monsoonCardConciseDao.fetchAllHidden() ?: listOf()
            }
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO

        /**
         * Returns a Deferred of DejaEvent that callers must await; the work runs on
         * Dispatchers.IO.
         */
        fun tokenizeCardAsync(card: One4AllCard) = async {
            // The trace is keyed by the last four characters of fisId, and the stop call uses the
            // same key.
            Firebase.Perf.TokenizeCard.start(card.fisId.takeLast(4))
            val response = dejaService.checkEligibility()
            if(response !is Eligibility.Success) {
                Firebase.Perf.TokenizeCard.stop(card.fisId.takeLast(4), when(response) {
                            is DejaResult.Fail -> response.failure?.type?.name ?: "failure"
                            else -> "failure"
                        })
                // An eligibility failure gives a Failure with an empty message, unlike an addCard
                // failure, which carries the failure type name.
                DejaEvent.Failure("")
            }
            else {

                val addCardInfo =  AddCardInfo.newAddCardInfo()
                        .addIssuerAccountReferenceId(card.fisId)
                        .addMonsoonToken(accountStore.token)
                        .addMonsoonUserId(accountStore.userId)

                val addCardResponse = dejaService.addCard(addCardInfo, card.fisId)

                // Any result other than Success maps to a Failure, and one that is not a Fail gets
                // the text "failure".
                if(addCardResponse is DejaResult.Success) DejaEvent.Success
                else DejaEvent.Failure((addCardResponse as? DejaResult.Fail)?.failure?.type?.name ?: "failure")
            }
        }

        /**
         * For example, take cached Deja cards A (active, untokenized) and B (SUSPENDED), with
         * inputs A, B and C, where C has no Deja card. The result keeps A and C, then drops any
         * card whose balance is 0f.
         */
        fun untokenizedCards(cards : List<One4AllCard>) : List<One4AllCard> =
                (dejaCardConciseDao.fetchAll()?.filter {
                    !it.cardStatus.isTokenized() && it.cardStatus != CardStatus.SUSPENDED
                } ?: listOf() )
                        .map { it.contractId }
                        .let { dcIds -> cards.filter { it.fisId in dcIds || !it.hasDejaCard } }
                        .filter { it.balance != 0f }
    }
