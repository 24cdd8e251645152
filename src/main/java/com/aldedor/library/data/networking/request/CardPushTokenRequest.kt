/*
 * Holds the single non-null token string sent as one JSON object.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPushTokenRequest(
    val token: String
)
