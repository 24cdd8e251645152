package com.aldedor.library.data.networking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of AndroidVersionUpdateInfo: an app version and how urgent updating to it is.
 */
@JsonClass(generateAdapter = true)
data class Update(
    val version: String,
    @Json(name = "update_priority") val updatePriority: Int
)
