package com.aldedor.library.data.persistence.entities

/**
 * Stores transactions per fisId; fetch returns null when no entry is stored for the id.
 */
interface CardTransactionEntryDao {
    fun fetch(fisId: String): CardTransactionEntry?

    fun insert(data: CardTransactionEntry)
}
