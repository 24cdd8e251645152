package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activationId", "activationToken", "payload", "keyEncryptedSignature", "fingerPrint", "iv")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activationId")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AddCardRequest)") }

  override fun fromJson(reader: JsonReader): AddCardRequest {
    var activationId: String? = null
    var activationToken: String? = null
    var payload: String? = null
    var keyEncryptedSignature: String? = null
    var fingerPrint: String? = null
    var iv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationId", "activationId",
            reader)
        1 -> activationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationToken", "activationToken",
            reader)
        2 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
            reader)
        3 -> keyEncryptedSignature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyEncryptedSignature", "keyEncryptedSignature",
            reader)
        4 -> fingerPrint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fingerPrint", "fingerPrint",
            reader)
        5 -> iv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iv", "iv",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddCardRequest(
        activationId = activationId ?: throw Util.missingProperty("activationId", "activationId", reader),
        activationToken = activationToken ?: throw Util.missingProperty("activationToken", "activationToken", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        keyEncryptedSignature = keyEncryptedSignature ?: throw Util.missingProperty("keyEncryptedSignature", "keyEncryptedSignature", reader),
        fingerPrint = fingerPrint ?: throw Util.missingProperty("fingerPrint", "fingerPrint", reader),
        iv = iv ?: throw Util.missingProperty("iv", "iv", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activationId")
    stringAdapter.toJson(writer, value_.activationId)
    writer.name("activationToken")
    stringAdapter.toJson(writer, value_.activationToken)
    writer.name("payload")
    stringAdapter.toJson(writer, value_.payload)
    writer.name("keyEncryptedSignature")
    stringAdapter.toJson(writer, value_.keyEncryptedSignature)
    writer.name("fingerPrint")
    stringAdapter.toJson(writer, value_.fingerPrint)
    writer.name("iv")
    stringAdapter.toJson(writer, value_.iv)
    writer.endObject()
  }
}
