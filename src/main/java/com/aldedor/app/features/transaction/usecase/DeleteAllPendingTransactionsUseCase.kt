package com.aldedor.app.features.transaction.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.persistence.entities.PendingTransactionDao
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case responsible for clearing all cached transactions in local storage.
 *
 * @constructor
 *
 * @param pendingTransactionDao the database mapper.
 * @param dispatcher the coroutine dispatcher used off the main thread.
 */
class DeleteAllPendingTransactionsUseCase(
        private val pendingTransactionDao: PendingTransactionDao,
        @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<Unit, Unit>() {
    /**
     * Switching to the injected IO dispatcher keeps the database call off the caller's thread.
     */
    override suspend fun execute(): Unit = withContext(dispatcher) {
        try {
            pendingTransactionDao.clearAll()
        } catch (failure: Exception) {
            // Cancellation is rethrown so the coroutine still stops. Any other failure is only
            // reported to Crashlytics, and the caller returns normally even though nothing was
            // cleared.
            when (failure) {
                is CancellationException -> throw failure
                else -> FirebaseCrashlytics.getInstance().recordException(
                        failure.bubble("Failure occurred trying to clear all local OOB transactions")
                )
            }
        }
    }
}
