/*
 * Parses and writes the outer error envelope, expecting one required key, error, whose object is
 * handed to Moshi's adapter for ApiError.Error. Unknown keys are skipped, and a missing or null
 * error throws instead of yielding an empty ApiError.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error")

    /**
     * Resolved once at construction, so the nested adapter must be obtainable from this Moshi
     * instance.
     */
    private val errorAdapter: JsonAdapter<ApiError.Error> =
        moshi.adapter(ApiError.Error::class.java, emptySet(), "error")


    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ApiError)") }

    override fun fromJson(reader: JsonReader): ApiError {
        var error: ApiError.Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If error appears twice, the second object replaces the first.
                0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
            }
        }
        reader.endObject()
        return ApiError(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    /**
     * Fails on a null value rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
