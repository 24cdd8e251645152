/*
 * Maps CardDetailsResponse to and from a JSON object with the keys encryptedPayload, encryptedKey
 * and nonce, all read and written through one String adapter. fromJson accepts the keys in any
 * order and skips unknown ones. It requires all three before constructing the result, and toJson
 * writes them back in a fixed order.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CardDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("encryptedPayload",
      "encryptedKey", "nonce")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "encryptedPayload")

  public override fun toString(): String = "GeneratedJsonAdapter" + "(" + "CardDetailsResponse" +
      ")"

  public override fun fromJson(reader: JsonReader): CardDetailsResponse {
    var encryptedPayload: String? = null
    var encryptedKey: String? = null
    var nonce: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options list: encryptedPayload is 0, encryptedKey is 1 and nonce is 2.
      // For {"nonce":"x","extra":1} the nonce is taken and extra is skipped, then construction
      // throws because encryptedPayload is missing.
      when (reader.selectName(options)) {
        0 -> encryptedPayload = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("encryptedPayload", "encryptedPayload", reader)
        1 -> encryptedKey = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("encryptedKey", "encryptedKey", reader)
        2 -> nonce = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nonce", "nonce",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several fields are absent the error names the
    // first missing one of encryptedPayload, encryptedKey and nonce.
    return CardDetailsResponse(
        encryptedPayload = encryptedPayload ?: throw missingProperty("encryptedPayload",
            "encryptedPayload", reader),
        encryptedKey = encryptedKey ?: throw missingProperty("encryptedKey", "encryptedKey",
            reader),
        nonce = nonce ?: throw missingProperty("nonce", "nonce", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: CardDetailsResponse?) {
    // A null value is rejected here; callers that need null written must wrap the adapter with
    // nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryptedPayload")
    stringAdapter.toJson(writer, response.encryptedPayload)
    writer.name("encryptedKey")
    stringAdapter.toJson(writer, response.encryptedKey)
    writer.name("nonce")
    stringAdapter.toJson(writer, response.nonce)
    writer.endObject()
  }
}
