/*
 * Maps a single-key JSON object to SubscriptionResponse, handing the subscription_type value to
 * the Moshi adapter for Subscription. Unknown keys are skipped, and a null or absent
 * subscription_type throws. toJson writes exactly that one key.
 */
package com.aldedor.library.data.networking.response

import com.aldedor.library.data.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscriptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_type")

  /**
   * Resolved from the constructor's Moshi, so how Subscription values are decoded depends on how
   * that Moshi is configured.
   */
  private val subscriptionAdapter: JsonAdapter<Subscription> =
      moshi.adapter<Subscription>(Subscription::class.java, emptySet(), "subscriptionType")

  /**
   * 42 is the exact length: 21 opening characters, 20 for the class name, 1 parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionResponse {
    var subscriptionType: Subscription? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, even if a later duplicate key would supply a value.
        0 -> subscriptionType = subscriptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionType", "subscription_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionResponse(subscriptionType = subscriptionType ?: throw
        Util.missingProperty("subscriptionType", "subscription_type", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_type")
    subscriptionAdapter.toJson(writer, value_.subscriptionType)
    writer.endObject()
  }
}
