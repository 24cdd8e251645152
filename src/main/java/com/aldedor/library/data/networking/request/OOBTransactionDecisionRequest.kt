package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonClass

/**
 * Allow or Deny Authorisation request for OOB Transaction
 */
@JsonClass(generateAdapter = true)
class OOBTransactionDecisionRequest(
    val rsaSessionId: String,
    val issuerSessionId: String,
    val userDecision: String
) {
    /**
     * Authorisation enums
     */
    enum class Authorisation(val value: String) {
        /**
         * userDecision is a plain String, so these values are not checked when parsing or writing.
         */
        ALLOW("allow"),
        DENY("deny")
    }
}
