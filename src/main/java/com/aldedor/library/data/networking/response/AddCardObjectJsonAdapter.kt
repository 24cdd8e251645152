/*
 * Converts AddCardObject to and from JSON with Moshi, reading keys through a fixed options table
 * and passing each value to a type-specific adapter obtained from the Moshi instance at
 * construction. fromJson collects values into nullable locals while scanning the object, then
 * builds the data class, so each required field must appear with a non-null value. toJson writes
 * all eight keys in a fixed order, whatever order the input had. Both directions throw rather than
 * return partial results.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCardObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCardObject>() {
    /**
     * Positions in this table are the indices selectName returns, so they must stay in step with
     * the when branches in fromJson; reordering one without the other assigns values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last_four_digits", "fis_id", "balance", "currency", "design_reference", "origin", "initial_balance", "image_url")

    /**
     * Shared by all five non-null string properties; non-nullness is enforced by the ?: throw
     * checks at each call, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastFourDigits")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "balance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "designReference")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AddCardObject)") }

    override fun fromJson(reader: JsonReader): AddCardObject {
        var lastFourDigits: String? = null
        var fisId: String? = null
        var balance: Float? = null
        var currency: String? = null
        var designReference: String? = null
        var origin: String? = null
        var initialBalance: Float? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null throws here, which is distinct from a key that is
                // absent, which throws later in the constructor call.
                0 -> lastFourDigits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastFourDigits", "last_four_digits", reader)
                1 -> fisId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fisId", "fis_id", reader)
                2 -> balance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                // Only field with no null check, so both an explicit null and a missing key leave
                // it null.
                4 -> designReference = nullableStringAdapter.fromJson(reader)
                5 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                6 -> initialBalance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialBalance", "initial_balance", reader)
                7 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
            }
        }
        reader.endObject()
        // Nulls remaining here mean the key never appeared; checks run in argument order, so an
        // object holding only fis_id reports lastFourDigits missing first, and a repeated key
        // keeps its last value.
        return AddCardObject(
            lastFourDigits = lastFourDigits ?: throw Util.missingProperty("lastFourDigits", "last_four_digits", reader),
            fisId = fisId ?: throw Util.missingProperty("fisId", "fis_id", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            designReference = designReference,
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            initialBalance = initialBalance ?: throw Util.missingProperty("initialBalance", "initial_balance", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        )
    }

    /**
     * Rejects a null value outright instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AddCardObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_four_digits")
        stringAdapter.toJson(writer, value.lastFourDigits)
        writer.name("fis_id")
        stringAdapter.toJson(writer, value.fisId)
        writer.name("balance")
        floatAdapter.toJson(writer, value.balance)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("design_reference")
        nullableStringAdapter.toJson(writer, value.designReference)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("initial_balance")
        floatAdapter.toJson(writer, value.initialBalance)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
