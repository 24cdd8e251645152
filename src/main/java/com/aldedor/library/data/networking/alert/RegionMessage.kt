/*
 * Holds one alert text together with the language it is written in.
 */
package com.aldedor.library.data.networking.alert

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("LibraryEntitiesShouldNotBePublic")
public data class RegionMessage(
    val language: String,
    val content: String,
)
