/*
 * Holds one card's details parsed from JSON, mapping snake_case keys to camelCase properties; only
 * designReference may be null or absent.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCardObject (
    @Json(name = "last_four_digits") val lastFourDigits: String,
    @Json(name = "fis_id") val fisId: String,
    val balance: Float,
    val currency: String,
    @Json(name = "design_reference") val designReference: String?,
    val origin: String,
    @Json(name = "initial_balance") val initialBalance: Float,
    @Json(name = "image_url") val imageUrl: String
)
