/*
 * Models an error body whose error object carries a numeric code and a message.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val error: Error
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        val code: Int,
        val message: String
    )
}
