/*
 * Carries three required strings, encryptedPayload, encryptedKey and nonce, with JSON keys
 * matching the property names.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CardDetailsResponse(
  val encryptedPayload: String,
  val encryptedKey: String,
  val nonce: String,
)
