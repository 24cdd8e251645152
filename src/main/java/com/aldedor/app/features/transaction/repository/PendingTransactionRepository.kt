/*
 * Loads all pending transactions through the database's pending-transaction DAO on the injected
 * dispatcher (IO by default), and maps the rows to the business Transaction model with
 * toBusinessModel. The DAO is fetched lazily on the first call to all().
 */
package com.aldedor.app.features.transaction.repository

import com.aldedor.app.features.transaction.toBusinessModel
import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.library.data.persistence.One4AllDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingTransactionRepository(
    private val db: One4AllDatabase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val pendingTransactionDao by lazy { db.pendingTransactionDao() }

    suspend fun all(): List<Transaction> = withContext(dispatcher) {
        pendingTransactionDao.all().toBusinessModel()
    }
}
