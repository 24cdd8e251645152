/*
 * Holds one customer record read from JSON, mapping the lower-case keys firstname, lastname and
 * store onto camel-case properties.
 */
package com.aldedor.library.data.networking.response

import com.aldedor.library.common.toolbox.Region
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter false, no adapter is generated, so Moshi needs another way to build this
 * class.
 */
@JsonClass(generateAdapter = false)
data class Customer (
    val email     : String,
    @Json(name = "firstname")
    val firstName : String,
    @Json(name = "lastname")
    val lastName  : String,
    val telephone : String,
    @Json(name = "store")
    val storeRegion: Region
)
