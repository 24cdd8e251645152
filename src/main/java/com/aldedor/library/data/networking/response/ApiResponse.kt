/*
 * Wraps a non-null payload of type T under the JSON key success.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T : Any>(
    val success: T
)
