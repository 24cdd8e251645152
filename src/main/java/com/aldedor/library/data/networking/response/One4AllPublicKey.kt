/*
 * Java-serializable pair of a public key string and its fingerprint, read by Moshi.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class One4AllPublicKey(
    val publicKey: String,
    val pubKeyFingerPrint: String
) : Serializable
