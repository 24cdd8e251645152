/*
 * Immutable Parcelable record of one transaction, compared by value as a data class; only message
 * may be null, and amount is an exact BigDecimal paired with a currency string.
 */
package com.aldedor.app.features.transaction.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
public data class Transaction(
    val rsaSessionId: String,
    val userId: String,
    val issuerSessionId: String,
    val message: String?,
    val createdAt: Long,
    val expireAt: Long,
    val amount: BigDecimal,
    val currency: String,
    val merchantName: String,
    val lastFourDigits: String,
    val transactionType: Int
) : Parcelable
