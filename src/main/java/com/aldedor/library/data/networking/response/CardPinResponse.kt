/*
 * Wraps a single required pin string read from the JSON key "pin".
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CardPinResponse(
  val pin: String,
)
