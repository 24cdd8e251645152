/*
 * A pending transaction stored as a Room row keyed by rsaSessionId and serializable by Moshi;
 * message is its only nullable field.
 */
package com.aldedor.library.data.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@Entity(tableName = "pending_transactions")
@JsonClass(generateAdapter = true)
data class PendingTransactionEntity(
    @PrimaryKey val rsaSessionId: String,
    val userId: String,
    val issuerSessionId: String,
    val message: String?,
    val timestamp: Long,
    val expireAt: Long,
    val amount: BigDecimal,
    val currency: String,
    val merchantName: String,
    val last4Digits: String,
    val transactionType: Int,
)
