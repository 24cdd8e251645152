/*
 * Converts OOBTransactionDecisionRequest to and from a JSON object with three required string
 * keys. fromJson walks the keys in any order and stores each recognised value in a nullable local.
 * Only after endObject does it check that all three were seen, and then it calls the constructor.
 * toJson writes the three keys in a fixed order. One string adapter, fetched from Moshi at
 * construction, serves all three fields in both directions.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OOBTransactionDecisionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OOBTransactionDecisionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsaSessionId",
            "issuerSessionId", "userDecision")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "rsaSessionId")

    override fun toString(): String = "GeneratedJsonAdapter(OOBTransactionDecisionRequest)"

    override fun fromJson(reader: JsonReader): OOBTransactionDecisionRequest {
        var rsaSessionId: String? = null
        var issuerSessionId: String? = null
        var userDecision: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 rsaSessionId, 1 issuerSessionId,
            // 2 userDecision) or -1 for anything else. A repeated key overwrites its earlier
            // value.
            when (reader.selectName(options)) {
                0 -> rsaSessionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rsaSessionId", "rsaSessionId", reader)
                1 -> issuerSessionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("issuerSessionId", "issuerSessionId", reader)
                2 -> userDecision = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userDecision", "userDecision", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, so missingProperty is thrown
        // for the first absent field in argument order. For example, an object holding only
        // userDecision fails on rsaSessionId.
        return OOBTransactionDecisionRequest(rsaSessionId = rsaSessionId ?: throw
        Util.missingProperty("rsaSessionId", "rsaSessionId", reader),
                issuerSessionId = issuerSessionId ?: throw
                Util.missingProperty("issuerSessionId", "issuerSessionId", reader), userDecision =
                userDecision ?: throw
                Util.missingProperty("userDecision", "userDecision", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OOBTransactionDecisionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rsaSessionId")
        stringAdapter.toJson(writer, value_.rsaSessionId)
        writer.name("issuerSessionId")
        stringAdapter.toJson(writer, value_.issuerSessionId)
        writer.name("userDecision")
        stringAdapter.toJson(writer, value_.userDecision)
        writer.endObject()
    }
}
