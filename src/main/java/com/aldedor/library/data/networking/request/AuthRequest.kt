package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

/**
 * The log-in credentials sent to MonsoonNoAuthApi.postAuth; both are required.
 */
@JsonClass(generateAdapter = true)
data class AuthRequest(
    val email: String,
    val password: String
)
