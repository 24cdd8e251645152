/*
 * Converts the nested ApiError.Error between JSON and objects, requiring both a code and a
 * message. fromJson scans keys in any order, skipping unrecognised ones, and checks that both were
 * seen only after endObject. toJson writes code and then message, always as the same two keys.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiError_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError.Error>() {
    /**
     * Index 0 is code and index 1 is message, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(ApiError.Error)") }

    override fun fromJson(reader: JsonReader): ApiError.Error {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here; a missing code is reported later by
                // missingProperty.
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        // For example, an object with only "message":"x" reaches here with code still null and
        // throws for the missing code, while "code":5 with "message":"x" builds Error(5, "x").
        return ApiError.Error(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * No null output is produced, because the whole call fails first.
     */
    override fun toJson(writer: JsonWriter, value: ApiError.Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
