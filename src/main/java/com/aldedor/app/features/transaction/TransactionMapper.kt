/*
 * Converts pending transactions between three shapes: a string map (such as a message payload)
 * parsed into a Transaction, the stored PendingTransactionEntity, and the TransactionUi shown on
 * screen. Transaction and entity map to each other field for field, renaming timestamp to
 * createdAt and last4Digits to lastFourDigits. Both can become a TransactionUi, where the raw
 * amount and currency are wrapped in a FormattedAmount.
 */
package com.aldedor.app.features.transaction

import com.aldedor.app.features.transaction.model.FormattedAmount
import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.app.features.transaction.model.TransactionUi
import com.aldedor.library.data.persistence.entities.PendingTransactionEntity
import java.math.BigDecimal

fun Map<String, String>.asOOBTransaction(): Transaction? {
    // Optional keys are read from maps that fall back to null when the key is missing
    val defaultMap = withDefault { null }
    // Each by-this delegate reads its key only when the value is first used, which happens inside
    // the try below. A missing required key therefore throws NoSuchElementException there, and the
    // whole result becomes null instead of crashing.
    val userId: String by this
    val rsaSessionId: String by this
    val issuerSessionId: String by this
    val message: String by defaultMap
    val timestamp: String by this
    val expireAt: String by this
    val merchantName: String by this
    val currency: String? by withDefault { null }
    val amount: String? by withDefault { null }
    val lastFourDigits: String by this
    val authenticationRequestType: String? by defaultMap

    // Optional keys fall back as follows: no amount gives BigDecimal zero, no currency gives an
    // empty string, and no authenticationRequestType gives type 1. A present but non-numeric
    // timestamp, expireAt, amount or type throws NumberFormatException; for example, amount
    // "12,50" fails while "12.50" parses.
    return try {
        Transaction(
            rsaSessionId = rsaSessionId,
            userId = userId,
            issuerSessionId = issuerSessionId,
            message = message,
            createdAt = timestamp.toLong(),
            expireAt = expireAt.toLong(),
            amount = BigDecimal(amount ?: "0"),
            currency = currency ?: "",
            merchantName = merchantName,
            lastFourDigits = lastFourDigits,
            transactionType = authenticationRequestType?.toInt() ?: 1
        )
    } catch (e: Exception) {
        null
    }
}

fun PendingTransactionEntity.toBusinessModel() = Transaction(
    rsaSessionId = this.rsaSessionId,
    userId = this.userId,
    issuerSessionId = this.issuerSessionId,
    message = this.message,
    createdAt = this.timestamp,
    expireAt = this.expireAt,
    amount = this.amount,
    currency = this.currency,
    merchantName = this.merchantName,
    lastFourDigits = this.last4Digits,
    transactionType = this.transactionType,
)

fun Transaction.toEntity() = PendingTransactionEntity(
    rsaSessionId = this.rsaSessionId,
    userId = this.userId,
    issuerSessionId = this.issuerSessionId,
    message = this.message,
    timestamp = this.createdAt,
    expireAt = this.expireAt,
    amount = this.amount,
    currency = this.currency,
    merchantName = this.merchantName,
    last4Digits = this.lastFourDigits,
    transactionType = this.transactionType
)

/**
 * The default formatter is built from this transaction's own currency and amount; pass another
 * FormattedAmount to change how the amount is shown.
 */
fun Transaction.toUiModel(formatter: FormattedAmount = FormattedAmount.Default(currency, amount)): TransactionUi =
    TransactionUi(
        rsaSessionId = this.rsaSessionId,
        issuerSessionId = this.issuerSessionId,
        createdAt = this.createdAt,
        expireAt = this.expireAt,
        amount = formatter,
        merchantName = this.merchantName,
        lastFourDigits = this.lastFourDigits,
        transactionType = this.transactionType,
    )

/**
 * Goes straight from the stored entity to the UI model without building a Transaction first.
 */
fun PendingTransactionEntity.toUiModel(formatter: FormattedAmount = FormattedAmount.Default(currency, amount)): TransactionUi =
    TransactionUi(
        rsaSessionId = this.rsaSessionId,
        issuerSessionId = this.issuerSessionId,
        createdAt = this.timestamp,
        expireAt = this.expireAt,
        amount = formatter,
        merchantName = this.merchantName,
        lastFourDigits = this.last4Digits,
        transactionType = this.transactionType,
    )

fun List<PendingTransactionEntity>.toBusinessModel(): List<Transaction> = map { it.toBusinessModel() }
