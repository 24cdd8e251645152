/*
 * Converts ForgotPasswordRequest to and from a JSON object with one "email" key through Moshi's
 * streaming reader and writer. Reading gathers the value into a local and builds the request only
 * once the object closes. Writing emits the key and value in one pass. Both directions share one
 * string adapter, fetched from Moshi at construction.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgotPasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(ForgotPasswordRequest)"

    override fun fromJson(reader: JsonReader): ForgotPasswordRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means "email"; -1 is any other key, whose name and value are both skipped. A
            // repeated "email" key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here. An explicit JSON null has already thrown
        // unexpectedNull while reading.
        return ForgotPasswordRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForgotPasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
