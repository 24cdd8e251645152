/*
 * Converts between JSON objects and CardTransaction values through Moshi, mapping 21 keys one to
 * one onto constructor parameters. Reading matches each key against a fixed name table by index,
 * decodes its value with a shared String or Float adapter, and holds it in a local until the
 * object closes. Only then is the transaction built, so any absent key fails the whole read.
 * Writing emits every property under the same key names and in the same order, so output from
 * toJson reads back through fromJson.
 */
package com.aldedor.library.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance is used only during construction to look up the two value adapters; it is not
 * kept as a field.
 */
class CardTransactionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CardTransaction>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches in fromJson: "itemId" is 0 and "billingCurrency" is 20. Adding, removing or
     * reordering a name here without changing the branches puts values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "date",
            "postDate", "amount", "billingAmount", "balance", "blockedAmount", "debitOrCredit",
            "cardAcceptorId", "referenceNumber", "currency", "description", "billingConvRate",
            "itemType", "time", "localDate", "externalCode", "merchantCatalogCode", "reasonCode",
            "rejectReason", "billingCurrency")

    /**
     * One adapter serves every String property; the "itemId" argument only names the property in
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "itemId")

    /**
     * Shared by all five Float properties: amount, billingAmount, balance, blockedAmount and
     * billingConvRate.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
            Float::class.java, emptySet(), "amount")

    /**
     * The capacity 37 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
     * 15 of "CardTransaction" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CardTransaction").append(')') }

    /**
     * Every property is required and non-null. A key given as JSON null throws unexpectedNull at
     * once, while a key that never appears is caught by missingProperty after the object closes.
     */
    override fun fromJson(reader: JsonReader): CardTransaction {
        // A null local means the key has not been seen yet; a non-null local after the loop means
        // the key was present with a value. If a key repeats, the later value overwrites the
        // earlier one.
        var itemId: String? = null
        var date: String? = null
        var postDate: String? = null
        var amount: Float? = null
        var billingAmount: Float? = null
        var balance: Float? = null
        var blockedAmount: Float? = null
        var debitOrCredit: String? = null
        var cardAcceptorId: String? = null
        var referenceNumber: String? = null
        var currency: String? = null
        var description: String? = null
        var billingConvRate: Float? = null
        var itemType: String? = null
        var time: String? = null
        var localDate: String? = null
        var externalCode: String? = null
        var merchantCatalogCode: String? = null
        var reasonCode: String? = null
        var rejectReason: String? = null
        var billingCurrency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index when it matches an entry in
            // options. With no match it returns -1 without consuming the name, which is why that
            // branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                // For example, {"itemId": null} stops here with an error naming itemId, before any
                // later key is read.
                0 -> itemId = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("itemId", "itemId", reader)
                1 -> date = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("date", "date", reader)
                2 -> postDate = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("postDate", "postDate", reader)
                3 -> amount = floatAdapter.fromJson(reader)
                ?: throw unexpectedNull("amount", "amount", reader)
                4 -> billingAmount = floatAdapter.fromJson(reader)
                ?: throw unexpectedNull("billingAmount", "billingAmount", reader)
                5 -> balance = floatAdapter.fromJson(reader)
                ?: throw unexpectedNull("balance", "balance", reader)
                6 -> blockedAmount = floatAdapter.fromJson(reader)
                ?: throw unexpectedNull("blockedAmount", "blockedAmount", reader)
                7 -> debitOrCredit = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("debitOrCredit", "debitOrCredit", reader)
                8 -> cardAcceptorId = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("cardAcceptorId", "cardAcceptorId", reader)
                9 -> referenceNumber = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("referenceNumber", "referenceNumber", reader)
                10 -> currency = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("currency", "currency", reader)
                11 -> description = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("description", "description", reader)
                12 -> billingConvRate = floatAdapter.fromJson(reader)
                ?: throw unexpectedNull("billingConvRate", "billingConvRate", reader)
                13 -> itemType = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("itemType", "itemType", reader)
                14 -> time = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("time", "time", reader)
                15 -> localDate = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("localDate", "localDate", reader)
                16 -> externalCode = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("externalCode", "externalCode", reader)
                17 -> merchantCatalogCode = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("merchantCatalogCode", "merchantCatalogCode", reader)
                18 -> reasonCode = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("reasonCode", "reasonCode", reader)
                19 -> rejectReason = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("rejectReason", "rejectReason", reader)
                20 -> billingCurrency = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("billingCurrency", "billingCurrency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped whole, nested objects and arrays included, so extra
                    // fields in the input do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several keys are absent the error names the first
        // one in this list; an empty object {} reports itemId.
        return CardTransaction(
                itemId = itemId ?: throw missingProperty("itemId", "itemId", reader),
                date = date ?: throw missingProperty("date", "date", reader),
                postDate = postDate
                ?: throw missingProperty("postDate", "postDate", reader),
                amount = amount ?: throw missingProperty("amount", "amount", reader),
                billingAmount = billingAmount
                ?: throw missingProperty("billingAmount", "billingAmount", reader),
                balance = balance ?: throw missingProperty("balance", "balance", reader),
                blockedAmount = blockedAmount
                ?: throw missingProperty("blockedAmount", "blockedAmount", reader),
                debitOrCredit = debitOrCredit
                ?: throw missingProperty("debitOrCredit", "debitOrCredit", reader),
                cardAcceptorId = cardAcceptorId
                ?: throw missingProperty("cardAcceptorId", "cardAcceptorId", reader),
                referenceNumber = referenceNumber
                ?: throw missingProperty("referenceNumber", "referenceNumber", reader),
                currency = currency ?: throw missingProperty("currency", "currency", reader),
                description = description
                ?: throw missingProperty("description", "description", reader),
                billingConvRate = billingConvRate
                ?: throw missingProperty("billingConvRate", "billingConvRate", reader),
                itemType = itemType ?: throw missingProperty("itemType", "itemType", reader),
                time = time ?: throw missingProperty("time", "time", reader),
                localDate = localDate ?: throw missingProperty("localDate", "localDate", reader),
                externalCode = externalCode
                ?: throw missingProperty("externalCode", "externalCode", reader),
                merchantCatalogCode = merchantCatalogCode
                ?: throw missingProperty("merchantCatalogCode", "merchantCatalogCode", reader),
                reasonCode = reasonCode
                ?: throw missingProperty("reasonCode", "reasonCode", reader),
                rejectReason = rejectReason
                ?: throw missingProperty("rejectReason", "rejectReason", reader),
                billingCurrency = billingCurrency
                ?: throw missingProperty("billingCurrency", "billingCurrency", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers that need nullable
     * output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CardTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options in fromJson. All 21 are always written
        // because no property can be null.
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("postDate")
        stringAdapter.toJson(writer, value_.postDate)
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.name("billingAmount")
        floatAdapter.toJson(writer, value_.billingAmount)
        writer.name("balance")
        floatAdapter.toJson(writer, value_.balance)
        writer.name("blockedAmount")
        floatAdapter.toJson(writer, value_.blockedAmount)
        writer.name("debitOrCredit")
        stringAdapter.toJson(writer, value_.debitOrCredit)
        writer.name("cardAcceptorId")
        stringAdapter.toJson(writer, value_.cardAcceptorId)
        writer.name("referenceNumber")
        stringAdapter.toJson(writer, value_.referenceNumber)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("billingConvRate")
        floatAdapter.toJson(writer, value_.billingConvRate)
        writer.name("itemType")
        stringAdapter.toJson(writer, value_.itemType)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("localDate")
        stringAdapter.toJson(writer, value_.localDate)
        writer.name("externalCode")
        stringAdapter.toJson(writer, value_.externalCode)
        writer.name("merchantCatalogCode")
        stringAdapter.toJson(writer, value_.merchantCatalogCode)
        writer.name("reasonCode")
        stringAdapter.toJson(writer, value_.reasonCode)
        writer.name("rejectReason")
        stringAdapter.toJson(writer, value_.rejectReason)
        writer.name("billingCurrency")
        stringAdapter.toJson(writer, value_.billingCurrency)
        // Closes the object opened by beginObject; without it the writer is left unbalanced.
        writer.endObject()
    }
}
