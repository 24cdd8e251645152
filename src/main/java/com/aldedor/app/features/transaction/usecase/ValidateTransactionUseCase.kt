/*
 * Decides whether a transaction may still be acted on. It must belong to the current account while
 * that account is logged in and not soft-logged-out, and its expiry must not have passed.
 */
package com.aldedor.app.features.transaction.usecase

import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.app.usecase.UseCase
import com.aldedor.library.store.AccountStore

class ValidateTransactionUseCase(
    private val accountStore: AccountStore
) : UseCase<ValidateTransactionUseCase.Params, Boolean>() {

    private fun transactionValid(expireTimestampMillis: Long): Boolean {
        // The boundary is inclusive, so a transaction is still valid at its exact expiry
        // millisecond.
        return System.currentTimeMillis() <= expireTimestampMillis
    }

    private fun userIdValid(userId: String): Boolean {
        return userId == accountStore.userId && accountStore.isLoggedIn && !accountStore.isSoftLoggedOut
    }

    override fun execute(): Boolean {
        // expireAt is in seconds and is scaled to milliseconds, so 1500 becomes 1500000. The
        // expiry check runs only if the user check passes.
        return userIdValid(parameters.transaction.userId) && transactionValid(parameters.transaction.expireAt * 1000)
    }

    data class Params(val transaction: Transaction)
}
