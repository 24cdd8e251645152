package com.aldedor.library.data.persistence.entities

/**
 * Stores transactions per fisId; fetch returns a non-null entry for the given id.
 */
interface CardTransactionEntryDao {
    fun fetch(fisId: String): CardTransactionEntry

    fun insert(data: CardTransactionEntry)
}
