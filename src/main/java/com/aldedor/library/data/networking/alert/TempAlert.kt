/*
 * Describes a timed alert: localized messages read from the JSON key "message", an optional active
 * window, the platforms it targets and an integer level.
 */
package com.aldedor.library.data.networking.alert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@Suppress("LibraryEntitiesShouldNotBePublic")
public data class TempAlert(
    @Json(
        name = "message",
    )
    val messages: List<RegionMessage>,
    val startTime: Date?,
    val endTime: Date?,
    val targetPlatforms: List<String>,
    val level: Int,
)
