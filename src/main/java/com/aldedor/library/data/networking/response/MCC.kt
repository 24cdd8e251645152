/*
 * Groups integer code lists under eight category keys. Their JSON names, some containing spaces or
 * an ampersand, differ from the property names, and MCCJsonAdapter maps between them.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MCC (
    @Json(name = "Entertainment")
    val entertainment: List<Int>,
    @Json(name = "Fashion")
    val fashion: List<Int>,
    @Json(name = "Food")
    val food: List<Int>,
    @Json(name = "Health and Beauty")
    val health: List<Int>,
    @Json(name = "Hotel and Travel")
    val hotel: List<Int>,
    @Json(name = "Home & Garden")
    val home: List<Int>,
    @Json(name = "Kids")
    val kids: List<Int>,
    @Json(name = "Misc")
    val misc: List<Int>
)
