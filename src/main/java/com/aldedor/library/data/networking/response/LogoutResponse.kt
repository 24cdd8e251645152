/*
 * Holds the single message string carried by a logout reply.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutResponse(
    val message : String
)
