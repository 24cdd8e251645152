/*
 * Converts CreateAccountResponse to and from a JSON object with the keys token, expires and
 * user_id. It uses a String adapter for the two text fields and an Int adapter for expires.
 * fromJson scans keys in any order, skips unknown ones, and builds the object only once all three
 * are present and non-null. toJson writes the three keys back in a fixed order.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CreateAccountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateAccountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "expires", "user_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "token")

  /**
   * expires must be a JSON number that Moshi's Int adapter accepts as an Int; any other value
   * makes fromJson throw.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
      "expires")

  public override fun toString(): String = "GeneratedJsonAdapter" + "(" + "CreateAccountResponse" +
      ")"

  public override fun fromJson(reader: JsonReader): CreateAccountResponse {
    var token: String? = null
    var expires: Int? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        // For {"token":"t","expires":3600,"user_id":"u"} the keys select 0, 1 and 2, and the
        // result is CreateAccountResponse("t", 3600, "u").
        1 -> expires = intAdapter.fromJson(reader) ?: throw unexpectedNull("expires", "expires",
            reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateAccountResponse(
        token = token ?: throw missingProperty("token", "token", reader),
        expires = expires ?: throw missingProperty("expires", "expires", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: CreateAccountResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, response.token)
    writer.name("expires")
    intAdapter.toJson(writer, response.expires)
    writer.name("user_id")
    stringAdapter.toJson(writer, response.userId)
    writer.endObject()
  }
}
