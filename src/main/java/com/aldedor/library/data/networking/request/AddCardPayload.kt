package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

/**
 * The card number, expiry and security code. AddCardUseCase sends it AES-encrypted, and
 * FetchDetailsForCardUseCase reads it back from the decrypted card details.
 */
@JsonClass(generateAdapter = true)
data class AddCardPayload(
    val pan: String,
    val expiry: String,
    val cvx: String
)
