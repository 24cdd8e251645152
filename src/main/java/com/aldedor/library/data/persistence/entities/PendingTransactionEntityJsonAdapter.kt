/*
 * Converts PendingTransactionEntity to and from a JSON object with Moshi. fromJson reads fields in
 * any order into nullable locals, picked by their index in options, then builds the entity. It
 * fails on a null or absent required field. toJson writes all eleven names in a fixed order. The
 * typed sub-adapters are fetched once from the given Moshi and shared by every field of that type.
 */
package com.aldedor.library.data.persistence.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@Suppress("unused")
class PendingTransactionEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<PendingTransactionEntity>() {

    /**
     * selectName returns a name's position in this list, so the when branches 0 to 10 must keep
     * this order; "amount" is 6, for example.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rsaSessionId",
        "userId",
        "issuerSessionId",
        "message",
        "timestamp",
        "expireAt",
        "amount",
        "currency",
        "merchantName",
        "last4Digits",
        "transactionType"
    )

    /**
     * Shared by the six required string fields; the name argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "rsaSessionId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * Used for both timestamp and expireAt.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp"
    )

    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must supply one or this
     * lookup fails when the adapter is built.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "amount"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "transactionType"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PendingTransactionEntity)"

    /**
     * Every local starts as null so that a key missing from the JSON can be detected after the
     * loop.
     */
    override fun fromJson(reader: JsonReader): PendingTransactionEntity {
        var rsaSessionId: String? = null
        var userId: String? = null
        var issuerSessionId: String? = null
        var message: String? = null
        var timestamp: Long? = null
        var expireAt: Long? = null
        var amount: BigDecimal? = null
        var currency: String? = null
        var merchantName: String? = null
        var last4Digits: String? = null
        var transactionType: Int? = null

        reader.beginObject()
        // Keys may come in any order; a repeated key overwrites the earlier value, so the last one
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws unexpectedNull at once,
                    // while a key that is absent is reported later by missingProperty.
                    rsaSessionId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rsaSessionId", "rsaSessionId", reader
                        )
                }

                1 -> {
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                2 -> {
                    issuerSessionId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "issuerSessionId", "issuerSessionId", reader
                        )
                }

                // For message, a JSON null and a missing key both leave null.
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> {
                    timestamp =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                5 -> {
                    expireAt =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expireAt", "expireAt", reader)
                }

                6 -> {
                    amount =
                        bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                }

                7 -> {
                    currency =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currency", "currency", reader)
                }

                8 -> {
                    merchantName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("merchantName", "merchantName", reader)
                }

                9 -> {
                    last4Digits =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "last4Digits", "last4Digits", reader
                        )
                }

                10 -> {
                    transactionType =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "transactionType", "transactionType", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards nested objects and arrays whole, so unknown fields of any
                    // shape are ignored rather than failing the read.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()

        // Example: JSON without "currency" passes the loop but throws here for currency; only
        // message may stay null.
        return PendingTransactionEntity(
            rsaSessionId = rsaSessionId ?: throw Util.missingProperty(
                "rsaSessionId",
                "rsaSessionId",
                reader
            ),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            issuerSessionId = issuerSessionId
                ?: throw Util.missingProperty("issuerSessionId", "issuerSessionId", reader),
            message = message,
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            expireAt = expireAt ?: throw Util.missingProperty("expireAt", "expireAt", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            merchantName = merchantName ?: throw Util.missingProperty(
                "merchantName",
                "merchantName",
                reader
            ),
            last4Digits = last4Digits ?: throw Util.missingProperty(
                "last4Digits",
                "last4Digits",
                reader
            ),
            transactionType = transactionType ?: throw Util.missingProperty(
                "transactionType",
                "transactionType",
                reader
            )
        )
    }

    /**
     * A null value throws instead of writing JSON null; nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: PendingTransactionEntity?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap " +
                        "in .nullSafe() to write nullable values."
            )
        }

        // Whether the message name appears when it is null depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("rsaSessionId")
        stringAdapter.toJson(writer, value.rsaSessionId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("issuerSessionId")
        stringAdapter.toJson(writer, value.issuerSessionId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("expireAt")
        longAdapter.toJson(writer, value.expireAt)
        writer.name("amount")
        // The text or number written for amount comes from whatever BigDecimal adapter the Moshi
        // instance supplied.
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("merchantName")
        stringAdapter.toJson(writer, value.merchantName)
        writer.name("last4Digits")
        stringAdapter.toJson(writer, value.last4Digits)
        writer.name("transactionType")
        intAdapter.toJson(writer, value.transactionType)
        writer.endObject()
    }
}
