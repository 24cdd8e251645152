package com.aldedor.app.features.transaction.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A UI friendly representation of [transaction][com.aldedor.app.features.transaction.model.Transaction].
 *
 * @property rsaSessionId RSA transaction session ID
 * @property issuerSessionId issuer transaction session ID
 * @property createdAt time when transaction was created
 * @property expireAt Time when transaction expires
 * @property merchantName Merchant name
 * @property lastFourDigits The last four digits of the card used for the transaction
 * @property transactionType a definition of what kind of transaction this is
 */
@Parcelize
data class TransactionUi(
    val rsaSessionId: String,
    val issuerSessionId: String,
    val createdAt: Long,
    val expireAt: Long,
    val amount: FormattedAmount,
    val merchantName: String,
    val lastFourDigits: String,
    val transactionType: Int
) : Parcelable
