/*
 * Converts CreateAccountRequest to and from a JSON object, delegating the nested customer object
 * to a Customer adapter from Moshi and the password to a String adapter. Both adapters are fetched
 * once at construction, so Moshi must be able to supply a Customer adapter when this one is built.
 * fromJson accepts keys in any order and checks for missing ones after the object closes.
 */
package com.aldedor.library.data.networking.request

import com.aldedor.library.data.networking.response.Customer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer", "password")

  private val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java,
      emptySet(), "customer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  /**
   * Capacity 42: 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateAccountRequest").append(')') }

  override fun fromJson(reader: JsonReader): CreateAccountRequest {
    var customer: Customer? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The whole customer value, nested fields included, is consumed by customerAdapter before
        // the loop reads the next key.
        0 -> customer = customerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customer", "customer", reader)
        1 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With neither key present, missingProperty reports customer, since it is checked first.
    return CreateAccountRequest(
        customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateAccountRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    customerAdapter.toJson(writer, value_.customer)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
