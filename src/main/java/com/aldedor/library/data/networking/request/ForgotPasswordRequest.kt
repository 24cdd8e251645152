/*
 * Holds the single email field sent as a forgot-password request body.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordRequest(
    val email: String
)
