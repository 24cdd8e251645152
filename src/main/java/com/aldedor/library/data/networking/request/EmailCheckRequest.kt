/*
 * Holds one non-null email string sent as a JSON object.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailCheckRequest(
    val email: String
)
