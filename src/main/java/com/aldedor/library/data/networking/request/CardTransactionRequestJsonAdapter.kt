/*
 * Converts CardTransactionRequest to and from a JSON object with Moshi's streaming API, using one
 * String adapter for all three fields. fromJson stores recognized keys in nullable locals in
 * whatever order they arrive, skips unknown ones, and validates presence only after the object
 * closes; toJson always writes issuerAccountReferenceId, monsoonUserId, then token.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardTransactionRequest>() {
  /**
   * The order of these names differs from CardDetailsRequestJsonAdapter; indices 0 to 2 here map
   * to the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("issuerAccountReferenceId",
      "monsoonUserId", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "issuerAccountReferenceId")

  /**
   * Capacity 44 is the exact length: 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CardTransactionRequest").append(')') }

  override fun fromJson(reader: JsonReader): CardTransactionRequest {
    var issuerAccountReferenceId: String? = null
    var monsoonUserId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> issuerAccountReferenceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("issuerAccountReferenceId", "issuerAccountReferenceId",
                reader)
        1 -> monsoonUserId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("monsoonUserId", "monsoonUserId", reader)
        // A key present with a JSON null throws unexpectedNull right away instead of waiting for
        // the missing-key check.
        2 -> token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty; with several absent, the first in argument
    // order, issuerAccountReferenceId, is reported.
    return CardTransactionRequest(
        issuerAccountReferenceId = issuerAccountReferenceId ?:
            throw Util.missingProperty("issuerAccountReferenceId", "issuerAccountReferenceId",
            reader),
        monsoonUserId = monsoonUserId ?: throw Util.missingProperty("monsoonUserId",
            "monsoonUserId", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardTransactionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("issuerAccountReferenceId")
    stringAdapter.toJson(writer, value_.issuerAccountReferenceId)
    writer.name("monsoonUserId")
    stringAdapter.toJson(writer, value_.monsoonUserId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
