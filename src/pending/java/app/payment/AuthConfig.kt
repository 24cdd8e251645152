package app.payment

/**
 * JSON names sit on backing fields; only hceTechnicalId may be null.
 */
data class AuthConfig(
    @field:JsonName(name = "authenticationMethod")
    val authenticationMethod: AuthenticationMethod,
    @field:JsonName(name = "dcId")
    val dcId: String,
    @field:JsonName(name = "hceTechnicalId")
    val hceTechnicalId: String?,
    @field:JsonName(name = "responseHost")
    val responseHost: String
)
