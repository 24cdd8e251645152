/*
 * Holds token, Int expires and userId (JSON key "user_id"); all three are required.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateAccountResponse(
  val token: String,
  val expires: Int,
  @Json(name = "user_id") val userId: String,
)
