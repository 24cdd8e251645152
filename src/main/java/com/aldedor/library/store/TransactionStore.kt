/*
 * Serves a card's transactions from the local database and refreshes them from the network only
 * when the card's balance differs from the one saved in preferences under its fisId. Merchant
 * category codes are mapped to spending categories by a table that is loaded once from the other
 * API and kept in the mcc field.
 */
package com.aldedor.library.store

import android.content.Context
import timber.log.Timber
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.One4AllApi
import com.aldedor.library.data.networking.request.CardTransactionRequest
import com.aldedor.library.data.networking.response.MCC
import com.aldedor.library.data.networking.response.MCCType
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.data.persistence.entities.CardTransactionEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class TransactionStore(
    val monsoonApi: MonsoonApi,
    private val one4AllApi: One4AllApi,
    val database: One4AllDatabase,
    val accountStore: AccountStore,
) : CoroutineScope {

    /**
     * Stays null while loads fail, so each mccTypeFor call tries again.
     */
    private var mcc: MCC? = null

    /**
     * Exceptions are logged and turned into null instead of propagating.
     */
    private suspend fun fetchMCC(): MCC? {
        return try {
            one4AllApi.getMCC()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    // Reloads transactions only when the stored balance for this card has changed
    fun fetchTransactionsAsync(context: Context, card: One4AllCard): Deferred<List<CardTransaction>> = async {
        // With no saved value -1f is read, so a card never fetched is loaded; a saved 12.5 against
        // a balance of 10.0 also reloads.
        if (context.prefs.getFloat(card.fisId, -1f) != card.balance) {
            try {
                val request = CardTransactionRequest(
                    card.fisId, accountStore.userId, accountStore.token
                )
                val transactions = monsoonApi.getTransactions(request)
                with(CardTransactionEntry(card.fisId, transactions)) {
                    database.cardTransactionEntryDao().insert(this)
                }
                // Saved only after the insert, so a repeat call with the same balance skips the
                // network.
                context.prefs.edit().putFloat(card.fisId, card.balance).apply()
            } catch (e: Exception) {
                Timber.e(e)
                // A failed fetch records no balance, so the next call retries.
            }
        }
        // The database is read in every case, so a skipped or failed fetch still returns the last
        // stored list, or an empty one.
        database.cardTransactionEntryDao().fetch(card.fisId)?.transactions ?: emptyList()
    }

    suspend fun mccTypeFor(mcc: Int): MCCType {
        if (this.mcc == null) {
            this.mcc = fetchMCC()
        }
        this.mcc?.run {
            // Lists are tested in this order and the first one holding the code wins, so a code in
            // both food and misc gives FOOD; with no table or no match the result is MISC.
            if (entertainment.contains(mcc)) {
                return MCCType.ENTERTAINMENT
            }
            if (fashion.contains(mcc)) {
                return MCCType.FASHION
            }
            if (food.contains(mcc)) {
                return MCCType.FOOD
            }
            if (health.contains(mcc)) {
                return MCCType.HEALTH
            }
            if (hotel.contains(mcc)) {
                return MCCType.HOTEL
            }
            if (home.contains(mcc)) {
                return MCCType.HOME
            }
            if (kids.contains(mcc)) {
                return MCCType.KIDS
            }
            if (misc.contains(mcc)) {
                return MCCType.MISC
            }
        }
        return MCCType.MISC
    }

    override val coroutineContext: CoroutineContext = Dispatchers.IO
}
