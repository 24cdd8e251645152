package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

/**
 * The add-card call: the user id and token, the hex of the AES-encrypted AddCardPayload, the hex of
 * the AES key encrypted with the One4All public key, that key's fingerprint and the hex of the IV.
 */
@JsonClass(generateAdapter = true)
data class AddCardRequest(
    val activationId: String,
    val activationToken: String,
    val payload: String,
    val keyEncryptedSignature: String,
    val fingerPrint: String,
    val iv: String
)
