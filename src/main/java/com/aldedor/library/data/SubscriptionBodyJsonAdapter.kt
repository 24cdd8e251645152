/*
 * Reads and writes SubscriptionBody as a JSON object with one required key, "subscription_type".
 * The Subscription adapter obtained from Moshi decodes and encodes that key's value.
 */
package com.aldedor.library.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubscriptionBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SubscriptionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscription_type")

    private val subscriptionAdapter: JsonAdapter<Subscription> = moshi.adapter(
            Subscription::class.java, emptySet(), "subscriptionType")

    /**
     * 38 is the exact result length: 21 for "GeneratedJsonAdapter(", 16 for "SubscriptionBody" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubscriptionBody").append(')') }

    /**
     * A present null fails at once through unexpectedNull, and an absent key fails after endObject
     * through missingProperty. Both errors report the Kotlin name and the JSON key, which differ
     * here.
     */
    override fun fromJson(reader: JsonReader): SubscriptionBody {
        var subscriptionType: Subscription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only match; every other key is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> subscriptionType = subscriptionAdapter.fromJson(reader)
                ?: throw unexpectedNull("subscriptionType", "subscription_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionBody(
                subscriptionType = subscriptionType
                ?: throw missingProperty("subscriptionType", "subscription_type", reader)
        )
    }

    /**
     * Null is rejected here, so wrap this adapter with nullSafe() for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_type")
        subscriptionAdapter.toJson(writer, value_.subscriptionType)
        writer.endObject()
    }
}
