/*
 * Decides how an incoming transaction should be handled. It first runs the validation use case,
 * then maps validity, the app's foreground state and the notification flag onto a
 * HandleTransaction variant. Exceptions other than cancellation are returned as a Failure result
 * rather than thrown.
 */
package com.aldedor.app.features.transaction.usecase

import com.aldedor.app.One4AllApplication
import com.aldedor.app.features.transaction.model.HandleTransaction
import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.UseCase
import java.util.concurrent.CancellationException

/**
 * Use case responsible for validating and handling an incoming transaction.
 *
 * @constructor
 *
 * @param validateTransactionUseCase use case which validates an instance of [Transaction].
 */
class ProcessTransactionUseCase(
        private val validateTransactionUseCase: ValidateTransactionUseCase
) : UseCase<ProcessTransactionUseCase.Params,
        ProcessTransactionUseCase.Result>() {
    data class Params(val transaction: Transaction, val notificationEnabled: Boolean)

    sealed interface Result {
        data class Success(val handleMethod: HandleTransaction) : Result
        data class Failure(val cause: Exception) : Result
    }

    override fun execute(): Result {
        return try {
            val transaction = parameters.transaction
            val notificationEnabled = parameters.notificationEnabled

            // The validator's parameters are set before its execute is called, so these two calls
            // must stay in this order.
            validateTransactionUseCase.setParameters(ValidateTransactionUseCase.Params(transaction))
            val isValidTransaction = validateTransactionUseCase.execute()

            // Branches are checked from top to bottom. A valid transaction is shown at once while
            // the app is foregrounded, even if notifications are off. For example, a valid
            // transaction with the app in the background and notifications disabled falls to
            // SaveLocally, and any invalid transaction gives DoNotHandle.
            val handleMethod = when {
                isValidTransaction && One4AllApplication.isAppForegrounded() -> HandleTransaction.DisplayNow(
                        transaction
                )
                isValidTransaction && notificationEnabled -> HandleTransaction.WithNotification(
                        transaction
                )
                isValidTransaction && !notificationEnabled -> HandleTransaction.SaveLocally(
                        transaction
                )
                else -> HandleTransaction.DoNotHandle
            }

            Result.Success(handleMethod)
        } catch (failure: Exception) {
            // Cancellation is rethrown; other errors become a Failure with context added by
            // bubble.
            when (failure) {
                is CancellationException -> throw failure
                else -> Result.Failure(
                        failure.bubble("Failure occurred during OOB transaction processing")
                )
            }
        }
    }
}
