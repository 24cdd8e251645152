/*
 * Reads and writes a two-field public key object with Moshi, using the Kotlin property names
 * themselves as JSON keys. fromJson collects both strings in any order, skips other keys, and
 * throws if either is null or absent. toJson always writes publicKey, then pubKeyFingerPrint.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class One4AllPublicKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<One4AllPublicKey>() {
  /**
   * Indexes 0 and 1 here match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publicKey", "pubKeyFingerPrint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "publicKey")

  /**
   * 38 is the exact length: 21 characters of opening text, 16 of class name, 1 parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("One4AllPublicKey").append(')') }

  public override fun fromJson(reader: JsonReader): One4AllPublicKey {
    var publicKey: String? = null
    var pubKeyFingerPrint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> publicKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publicKey", "publicKey", reader)
        1 -> pubKeyFingerPrint = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pubKeyFingerPrint", "pubKeyFingerPrint", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null value fails during the read loop; an absent key fails only here, after endObject.
    return One4AllPublicKey(
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
        pubKeyFingerPrint = pubKeyFingerPrint ?: throw
            Util.missingProperty("pubKeyFingerPrint", "pubKeyFingerPrint", reader)
    )
  }

  /**
   * Null is rejected; use nullSafe() to write JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: One4AllPublicKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicKey")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("pubKeyFingerPrint")
    stringAdapter.toJson(writer, value_.pubKeyFingerPrint)
    writer.endObject()
  }
}
