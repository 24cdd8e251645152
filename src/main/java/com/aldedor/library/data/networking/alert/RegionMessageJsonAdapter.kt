/*
 * Converts between JSON objects with "language" and "content" keys and RegionMessage values using
 * Moshi. fromJson accepts the two keys in any order through a fixed option table and requires both
 * as non-null strings. It builds the message only after the object closes. toJson writes both keys
 * in a fixed order and rejects a null message.
 */
package com.aldedor.library.data.networking.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RegionMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegionMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "language",
            "content",
        )

    /**
     * A single String adapter serves both properties. The "language" label only names the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "language",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RegionMessage)"

    override fun fromJson(reader: JsonReader): RegionMessage {
        var language: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "language" and 1 is "content". -1 marks an unknown key, which is skipped
            // along with its value. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    language = stringAdapter.fromJson(reader)
                    // A JSON null throws at once. A missing key fails only after endObject,
                    // through missingProperty below.
                    if (language == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull("language", "language", reader)
                    }
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        return RegionMessage(
            language = language
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "language",
                        "language",
                        reader,
                    ),
            content = content
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "content",
                        "content",
                        reader,
                    ),
        )
    }

    /**
     * Throws NullPointerException on null input. Calling nullSafe() on the adapter is what lets a
     * null be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, regionMessage: RegionMessage?) {
        if (regionMessage == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, regionMessage.language)
        writer.name("content")
        stringAdapter.toJson(writer, regionMessage.content)
        writer.endObject()
    }
}
