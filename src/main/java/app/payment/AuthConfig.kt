/*
 * Holds payment authentication settings whose properties carry Moshi JSON key names; only
 * hceTechnicalId may be null.
 */
package app.payment

import com.squareup.moshi.Json

data class AuthConfig(
    @field:Json(name = "authenticationMethod")
    val authenticationMethod: Credential,
    @field:Json(name = "dcId")
    val dcId: String,
    @field:Json(name = "hceTechnicalId")
    val hceTechnicalId: String?,
    @field:Json(name = "responseHost")
    val responseHost: String
)
