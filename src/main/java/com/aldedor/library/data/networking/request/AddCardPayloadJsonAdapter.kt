package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCardPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pan", "expiry", "cvx")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pan")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AddCardPayload)") }

  override fun fromJson(reader: JsonReader): AddCardPayload {
    var pan: String? = null
    var expiry: String? = null
    var cvx: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan",
            reader)
        1 -> expiry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry", "expiry",
            reader)
        2 -> cvx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvx", "cvx",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddCardPayload(
        pan = pan ?: throw Util.missingProperty("pan", "pan", reader),
        expiry = expiry ?: throw Util.missingProperty("expiry", "expiry", reader),
        cvx = cvx ?: throw Util.missingProperty("cvx", "cvx", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddCardPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pan")
    stringAdapter.toJson(writer, value_.pan)
    writer.name("expiry")
    stringAdapter.toJson(writer, value_.expiry)
    writer.name("cvx")
    stringAdapter.toJson(writer, value_.cvx)
    writer.endObject()
  }
}
