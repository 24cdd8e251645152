/*
 * Defines the success result of an eligibility check as two approval flags plus a technical id.
 */
package com.aldedor.app.data

import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse

sealed class Eligibility : DejaResult.Success() {

    /**
     * This nested Success extends DejaResult.Success directly, so it is not itself an Eligibility.
     */
    class Success(
        val isHceApproved: Boolean,
        val isAlternativeCvmApproved: Boolean,
        val hceTechnicalId: String
    ) : DejaResult.Success() {

        /**
         * Copies both approval flags from the response and pairs them with the separately supplied
         * technical id.
         */
        constructor(
            response: EligibilityResponse,
            hceTechnicalId: String
        ) : this(
            response.isHceApproved,
            response.isAlternativeCvmApproved,
            hceTechnicalId
        )
    }

}
