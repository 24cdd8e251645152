/*
 * Pairs a Customer with a password string for one JSON object.
 */
package com.aldedor.library.data.networking.request

import com.aldedor.library.data.networking.response.Customer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAccountRequest(
    val customer: Customer,
    val password: String
)
