package com.aldedor.library.data.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AndroidVersionUpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidVersionUpdateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updates")

    /**
     * One invalid element fails the whole list.
     */
    private val listOfUpdateAdapter: JsonAdapter<List<Update>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Update::class.java), emptySet(), "updates")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(AndroidVersionUpdateInfo)") }

    override fun fromJson(reader: JsonReader): AndroidVersionUpdateInfo {
        var updates: List<Update>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> updates = listOfUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updates", "updates", reader)
            }
        }
        reader.endObject()
        return AndroidVersionUpdateInfo(
            updates = updates ?: throw Util.missingProperty("updates", "updates", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AndroidVersionUpdateInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updates")
        listOfUpdateAdapter.toJson(writer, value.updates)
        writer.endObject()
    }
}
