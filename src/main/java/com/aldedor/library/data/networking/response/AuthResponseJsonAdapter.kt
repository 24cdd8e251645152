/*
 * Converts AuthResponse to and from a JSON object with the keys "user_id" and "message", sharing
 * one String adapter for both fields. fromJson collects each field into a nullable local while
 * scanning keys in any order. It builds the object only after endObject, so a missing or null
 * field throws rather than producing a half-filled response.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AuthResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "userId")

  public override fun toString(): String = "GeneratedJsonAdapter" + "(" + "AuthResponse" + ")"

  public override fun fromJson(reader: JsonReader): AuthResponse {
    var userId: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options: "user_id" gives 0, "message" gives 1, and any
      // other key gives -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthResponse(
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: AuthResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order user_id, then message, whatever order they were read
    // in.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, response.userId)
    writer.name("message")
    stringAdapter.toJson(writer, response.message)
    writer.endObject()
  }
}
