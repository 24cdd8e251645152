/*
 * Holds a token and its expires text, keyed by these property names.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val token: String,
    val expires: String
)
