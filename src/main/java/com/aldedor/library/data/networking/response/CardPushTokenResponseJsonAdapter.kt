/*
 * Reads and writes CardPushTokenResponse as a JSON object with a single "message" key, handing the
 * string itself to Moshi's String adapter. Unknown keys are skipped, so extra fields do not break
 * parsing. A null or missing message makes fromJson throw.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CardPushTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardPushTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "message")

  public override fun toString(): String = "GeneratedJsonAdapter" + "(" + "CardPushTokenResponse" +
      ")"

  public override fun fromJson(reader: JsonReader): CardPushTokenResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"message":"ok","code":5}, "message" selects 0 and is stored, while "code" selects
        // -1 and both its name and value are skipped.
        0 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardPushTokenResponse(
        message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  /**
   * toJson has no null output: a null response throws, so nullable writes need the adapter wrapped
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, response: CardPushTokenResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, response.message)
    writer.endObject()
  }
}
