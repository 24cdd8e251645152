/*
 * Converts CardDetailsRequest to and from a JSON object through Moshi's streaming reader and
 * writer. fromJson collects each known key into a nullable local and builds the request only after
 * the object closes, so input key order does not matter; toJson writes the four keys in a fixed
 * order. The name table and one String adapter are created with the adapter and shared by every
 * call.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardDetailsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardDetailsRequest>() {
  /**
   * Positions here are what selectName returns, so they must match the when branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monsoonUserId",
      "token", "appCertificate", "issuerAccountReferenceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "monsoonUserId")

  /**
   * Capacity 40 equals the built text's length: 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CardDetailsRequest").append(')') }

  override fun fromJson(reader: JsonReader): CardDetailsRequest {
    var monsoonUserId: String? = null
    var token: String? = null
    var appCertificate: String? = null
    var issuerAccountReferenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull; a repeated key overwrites the
        // earlier value.
        0 -> monsoonUserId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("monsoonUserId", "monsoonUserId", reader)
        1 -> token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        2 -> appCertificate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appCertificate", "appCertificate", reader)
        3 -> issuerAccountReferenceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("issuerAccountReferenceId", "issuerAccountReferenceId",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, nested objects included, are skipped rather than
          // rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen raise missingProperty in argument order, so with token and appCertificate
    // both absent the error names token.
    return CardDetailsRequest(
        monsoonUserId = monsoonUserId ?: throw Util.missingProperty("monsoonUserId",
            "monsoonUserId", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        appCertificate = appCertificate ?: throw Util.missingProperty("appCertificate",
            "appCertificate", reader),
        issuerAccountReferenceId = issuerAccountReferenceId ?:
            throw Util.missingProperty("issuerAccountReferenceId", "issuerAccountReferenceId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardDetailsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monsoonUserId")
    stringAdapter.toJson(writer, value_.monsoonUserId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("appCertificate")
    stringAdapter.toJson(writer, value_.appCertificate)
    writer.name("issuerAccountReferenceId")
    stringAdapter.toJson(writer, value_.issuerAccountReferenceId)
    writer.endObject()
  }
}
