/*
 * Holds four non-null strings carried as one JSON object by CardDetailsRequestJsonAdapter.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDetailsRequest(
    val monsoonUserId: String,
    val token: String,
    val appCertificate: String,
    val issuerAccountReferenceId: String

)
