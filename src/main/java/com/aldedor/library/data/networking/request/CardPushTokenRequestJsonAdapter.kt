/*
 * Reads and writes CardPushTokenRequest as a JSON object holding one token string, using a String
 * adapter obtained from Moshi when this adapter is constructed and reused by every call. fromJson
 * skips every other key and fails if token is null or absent; toJson emits exactly that one key,
 * and throws for a null request.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardPushTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardPushTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Capacity 42 matches the text length: 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CardPushTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): CardPushTokenRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Raises missingProperty when the object, even an empty {}, had no token key.
    return CardPushTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardPushTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
