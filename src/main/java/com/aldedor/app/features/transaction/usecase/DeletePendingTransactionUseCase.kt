/*
 * Deletes one pending transaction from local storage by its session id on the injected IO
 * dispatcher. Any failure other than cancellation is wrapped, reported to Crashlytics and then
 * swallowed, so callers see no error for a failed delete.
 */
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
 * Use case responsible for deleting a transaction from local storage.
 *
 * @constructor
 *
 * @param pendingTransactionDao the database mapper.
 * @param dispatcher the coroutine dispatcher used off the main thread.
 */
class DeletePendingTransactionUseCase(
        private val pendingTransactionDao: PendingTransactionDao,
        @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<DeletePendingTransactionUseCase.Params, Unit>() {
    /**
     * Read through parameters inside execute, so it must be supplied before execute runs.
     */
    data class Params(val rsaSessionId: String)

    override suspend fun execute(): Unit = withContext(dispatcher) {
        try {
            pendingTransactionDao.deleteById(parameters.rsaSessionId)
        } catch (failure: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. Every
            // other exception is only recorded, so a failed delete leaves the row in place without
            // telling the caller.
            when (failure) {
                is CancellationException -> throw failure
                else -> FirebaseCrashlytics.getInstance().recordException(
                        failure.bubble("Failure occurred trying to delete OOB transaction from local storage")
                )
            }
        }
    }
}
