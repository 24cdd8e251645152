/*
 * Holds the user_id and message strings of a reply; both are required and non-null.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthResponse(
  @Json(name = "user_id") val userId: String,
  val message: String,
)
