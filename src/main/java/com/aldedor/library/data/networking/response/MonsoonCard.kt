/*
 * Holds one card's data from JSON, each property bound to a snake_case key by @Json. Every
 * property is required and non-null except designReference, which may be null.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through MonsoonCardJsonAdapter, so keys and types changed here
 * must be mirrored there.
 */
@JsonClass(generateAdapter = true)
data class MonsoonCard(
    @Json(name = "last_four_digits") val lastFourDigits: String,
    @Json(name = "fis_id") val fisId: String,
    @Json(name = "balance") val balance: Float,
    @Json(name = "currency") val currency: String,
    @Json(name = "design_ref") val designReference: String?,
    @Json(name = "origin") val origin: String,
    @Json(name = "initial_balance") val initialBalance: Float,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "card_terms_url") val cardTermsUrl: String,
    @Json(name = "retailer_list_url") val retailerListUrl: String,
    @Json(name = "is_pin_reveal_allowed") val pinRevealAllowed: Boolean,
)
