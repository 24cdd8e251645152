/*
 * Converts LogoutResponse to and from a JSON object with one required "message" key, using a
 * string adapter obtained from Moshi. Reading accepts the key in any position, skips unknown keys,
 * and fails if message is null or absent. Writing refuses a null value.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "SpellCheckingInspection",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantWhenStatement",
    "UnnecessaryOptInAnnotation")
public class LogoutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutResponse>() {
    /**
     * This is a prebuilt name table: selectName returns 0 for "message" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("LogoutResponse").append(')') }

    public override fun fromJson(reader: JsonReader): LogoutResponse {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here and is not kept, so the later missing-property
                // check fires only when the key never appears.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Thrown when the object closes without a message key. If the key is repeated, its last
        // value wins.
        return LogoutResponse(message = message ?: throw Util.missingProperty("message", "message",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
        // Null is refused rather than written as JSON null; wrapping this adapter with nullSafe()
        // allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
