/*
 * Holds a nullable device token, a platform that defaults to "android", and a flag named
 * "UIAllowed" in JSON.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationRequest(
    val deviceToken: String?,
    val platform: String = "android",
    @Json(name = "UIAllowed") val uiAllowed: Boolean
)
