/*
 * Converts card JSON objects to and from MonsoonCard with Moshi streaming calls. fromJson matches
 * each name against the options table and fills one nullable local per property. Only after
 * endObject does it build the card, throwing if a required property never appeared. toJson writes
 * all eleven keys in one fixed order. Field adapters are fetched once from the constructor's Moshi
 * and reused.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MonsoonCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonsoonCard>() {
  /**
   * Each name's position is the index selectName returns, so the branch numbers in fromJson depend
   * on this order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_four_digits",
      "fis_id",
      "balance",
      "currency",
      "design_ref",
      "origin",
      "initial_balance",
      "image_url",
      "card_terms_url",
      "retailer_list_url",
      "is_pin_reveal_allowed")

  /**
   * Shared by the seven non-null string properties; when it yields null, fromJson throws instead
   * of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "lastFourDigits")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType
      , emptySet(), "balance")

  /**
   * Used only for designReference, whose value is stored as read, null included.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "designReference")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "pinRevealAllowed")

  /**
   * Capacity 33 equals the result's length: 21 characters of opening text, 11 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MonsoonCard").append(')') }

  /**
   * Keys may come in any order; a key seen twice keeps its last value, since each branch simply
   * reassigns its local.
   */
  public override fun fromJson(reader: JsonReader): MonsoonCard {
    var lastFourDigits: String? = null
    var fisId: String? = null
    var balance: Float? = null
    var currency: String? = null
    var designReference: String? = null
    var origin: String? = null
    var initialBalance: Float? = null
    var imageUrl: String? = null
    var cardTermsUrl: String? = null
    var retailerListUrl: String? = null
    var pinRevealAllowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matching index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once, naming both the property and the key.
        0 -> lastFourDigits = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastFourDigits", "last_four_digits", reader)
        1 -> fisId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fisId", "fis_id", reader)
        2 -> balance = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("balance", "balance", reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currency", "currency", reader)
        4 -> designReference = nullableStringAdapter.fromJson(reader)
        5 -> origin = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("origin", "origin", reader)
        6 -> initialBalance = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("initialBalance", "initial_balance", reader)
        7 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("imageUrl", "image_url", reader)
        8 -> cardTermsUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardTermsUrl", "card_terms_url", reader)
        9 -> retailerListUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("retailerListUrl", "retailer_list_url", reader)
        10 -> pinRevealAllowed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pinRevealAllowed", "is_pin_reveal_allowed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object.
    reader.endObject()
    // Missing properties are checked in argument order, so a body lacking both fis_id and origin
    // reports fis_id.
    return MonsoonCard(
        lastFourDigits = lastFourDigits ?: throw Util.missingProperty("lastFourDigits",
            "last_four_digits", reader),
        fisId = fisId ?: throw Util.missingProperty("fisId", "fis_id", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        designReference = designReference,
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        initialBalance = initialBalance ?: throw Util.missingProperty("initialBalance",
            "initial_balance", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        cardTermsUrl = cardTermsUrl ?: throw Util.missingProperty("cardTermsUrl",
            "card_terms_url", reader),
        retailerListUrl = retailerListUrl ?: throw Util.missingProperty("retailerListUrl",
            "retailer_list_url", reader),
        pinRevealAllowed = pinRevealAllowed ?: throw Util.missingProperty("pinRevealAllowed",
            "is_pin_reveal_allowed", reader)
    )
  }

  /**
   * A null value is rejected; wrapping this adapter with nullSafe() makes it write JSON null
   * instead.
   */
  public override fun toJson(writer: JsonWriter, value_: MonsoonCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_four_digits")
    stringAdapter.toJson(writer, value_.lastFourDigits)
    writer.name("fis_id")
    stringAdapter.toJson(writer, value_.fisId)
    writer.name("balance")
    floatAdapter.toJson(writer, value_.balance)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    // For a null designReference, whether design_ref is emitted as null or dropped depends on the
    // writer's serializeNulls setting.
    writer.name("design_ref")
    nullableStringAdapter.toJson(writer, value_.designReference)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("initial_balance")
    floatAdapter.toJson(writer, value_.initialBalance)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("card_terms_url")
    stringAdapter.toJson(writer, value_.cardTermsUrl)
    writer.name("retailer_list_url")
    stringAdapter.toJson(writer, value_.retailerListUrl)
    writer.name("is_pin_reveal_allowed")
    booleanAdapter.toJson(writer, value_.pinRevealAllowed)
    writer.endObject()
  }
}
