/*
 * Reads and writes a JSON object whose only handled key is "success", mapping it to and from
 * ApiResponse. The value itself is converted by whatever Moshi adapter serves the single type
 * argument T. The constructor takes that type argument in an array and fails at once unless
 * exactly one is given. The delegate adapter is then built once and reused by both fromJson and
 * toJson.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ApiResponse<T>>() {
  init {
    // A type such as ApiResponse<AuthResponse> supplies one Type. An empty array would otherwise
    // fail later at types[0] with a less clear error.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("success")

  private val tAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], setOf(), "success")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append("(").append("ApiResponse").append(")")
    }

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var success: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = tAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("success")
    tAnyAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
  }
