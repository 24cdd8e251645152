/*
 * Sealed set of outcomes for handling a Transaction: ignore it, show it now, notify, or save
 * locally; a when expression used as a value must cover all four.
 */
package com.aldedor.app.features.transaction.model

public sealed interface HandleTransaction {

    public object DoNotHandle : HandleTransaction

    public data class DisplayNow(
        val transaction: Transaction
    ) : HandleTransaction

    public data class WithNotification(
        val transaction: Transaction
    ) : HandleTransaction

    public data class SaveLocally(
        val transaction: Transaction
    ) : HandleTransaction
}
