/*
 * Holds one required message string, read from the JSON key "message".
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CardPushTokenResponse(
  val message: String,
)
