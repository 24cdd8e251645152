/*
 * Converts CardPinResponse to and from a one-key JSON object {"pin": ...}. fromJson ignores any
 * other keys, keeps the last pin seen if the key repeats, and throws if pin is null or absent.
 * toJson writes only the pin key and refuses a null response.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CardPinResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardPinResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "pin")

  public override fun toString(): String = "GeneratedJsonAdapter" + "(" + "CardPinResponse" + ")"

  public override fun fromJson(reader: JsonReader): CardPinResponse {
    var pin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for pin throws at once, before the object is finished, instead of waiting
        // for the missing-property check.
        0 -> pin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pin", "pin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before construction so the reader is left positioned after the closing brace.
    reader.endObject()
    return CardPinResponse(
        pin = pin ?: throw missingProperty("pin", "pin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: CardPinResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    stringAdapter.toJson(writer, response.pin)
    writer.endObject()
  }
}
