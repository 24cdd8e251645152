/*
 * Holds three non-null strings sent together as one JSON object.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardTransactionRequest(
    val issuerAccountReferenceId: String,
    val monsoonUserId: String,
    val token: String

)
