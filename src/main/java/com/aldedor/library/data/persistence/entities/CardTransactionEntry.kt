/*
 * Pairs a fisId with the list of card transactions held for it.
 */
package com.aldedor.library.data.persistence.entities

import com.aldedor.library.data.CardTransaction

data class CardTransactionEntry(
    val fisId: String,
    val transactions: List<CardTransaction>
)
