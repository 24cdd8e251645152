/*
 * Converts between JSON objects and Update values with Moshi, mapping the JSON keys "version" and
 * "update_priority" to the properties version and updatePriority. fromJson walks the object key by
 * key and matches each name against a fixed option table. It hands each value to a String or Int
 * adapter taken from the Moshi instance, and it builds the Update only after the object closes, so
 * key order in the input does not matter. toJson writes both keys in a fixed order and refuses a
 * null Update.
 */
package com.aldedor.library.data.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Update>() {
    /**
     * selectName returns positions in this table, so 0 means version and 1 means update_priority.
     * If you reorder these names, the when branches in fromJson must change to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "version",
            "update_priority",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "version",
        )

    /**
     * This adapter is looked up for the primitive int type. The string argument only labels the
     * lookup with the Kotlin property name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "updatePriority",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Update)"

    override fun fromJson(reader: JsonReader): Update {
        var version: String? = null
        var updatePriority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. If a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    version = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here right away. An absent key is handled
                    // differently: it fails only below, after the object has been closed.
                    if (version == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull("version", "version", reader)
                    }
                }

                1 -> {
                    updatePriority = intAdapter.fromJson(reader)
                    if (updatePriority == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull(
                                "updatePriority",
                                "update_priority",
                                reader,
                            )
                    }
                }
            }
        }
        reader.endObject()
        // Both properties are required. An object lacking either key, such as {"version":"2"},
        // throws a missingProperty error that carries the reader's path.
        return Update(
            version = version
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "version",
                        "version",
                        reader,
                    ),
            updatePriority = updatePriority
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "updatePriority",
                        "update_priority",
                        reader,
                    ),
        )
    }

    override fun toJson(writer: JsonWriter, update: Update?) {
        if (update == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, update.version)
        writer.name("update_priority")
        intAdapter.toJson(writer, update.updatePriority)
        writer.endObject()
    }
}
