/*
 * Stores one transaction in the pending-transaction table through the DAO, running on the injected
 * I/O dispatcher. Callers set Params and then call execute. Coroutine cancellation is rethrown.
 * Any other insert failure is wrapped with a message, recorded to Crashlytics and swallowed.
 */
package com.aldedor.app.features.transaction.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.app.features.transaction.toEntity
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.persistence.entities.PendingTransactionDao
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Saves a transaction locally as pending so it can be processed later.
 */
class SaveUnprocessedTransactionUseCase(
    private val pendingTransactionDao: PendingTransactionDao,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<SaveUnprocessedTransactionUseCase.Params, Unit>() {

    override suspend fun execute() {
        withContext(dispatcher) {
            try {
                pendingTransactionDao.insert(parameters.transaction.toEntity())
            } catch (ex: Exception) {
                // Cancellation has to propagate so the enclosing coroutine stops. Because other
                // failures are only logged, execute still completes normally when the insert
                // fails.
                when (ex) {
                    is CancellationException -> throw ex
                    else -> {
                        FirebaseCrashlytics.getInstance()
                            .recordException(ex.bubble("Failure occurred when trying to save an OOB transaction locally"))
                    }
                }
            }

        }
    }

    data class Params(val transaction: Transaction)
}
