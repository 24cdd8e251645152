/*
 * Holds one payment credential for Moshi JSON mapping, with each property bound to the JSON key of
 * the same name.
 */
package app.payment

import com.squareup.moshi.Json as JsonField

/**
 * Only id is non-null, and type has no default, so Kotlin callers must pass it explicitly, even as
 * null.
 */
data class Credential(
    @JsonField(name = "id") val id: String,
    @JsonField(name = "type")
    val type: String?,
    @JsonField(name = "value") val value: String? = null,
    @JsonField(name = "capability") val capability: String? = null,
    @JsonField(name = "authenticationFactors") val authenticationFactors: ArrayList<String>? = null
)
