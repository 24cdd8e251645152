/*
 * A Serializable snapshot of one MonsoonCard from the network response, keyed by fisId, holding
 * balance, currency, image and link URLs and the PIN reveal permission, plus a local isHidden flag
 * the response does not carry.
 */
package com.aldedor.library.data.persistence.entities

import com.aldedor.library.data.networking.response.MonsoonCard
import java.io.Serializable

data class MonsoonCardConcise(
    val lastFourDigits: String,
    val fisId: String,
    val balance: Float,
    val currency: String,
    val imageUrl: String,
    val isHidden: Boolean,
    val cardTermsUrl: String,
    val retailerListUrl: String,
    val pinRevealAllowed: Boolean
) : Serializable {
    /**
     * isHidden always starts false here, and every other field is copied from the MonsoonCard.
     */
    constructor(monsoonCard: MonsoonCard) : this(
        monsoonCard.lastFourDigits,
        monsoonCard.fisId,
        monsoonCard.balance,
        monsoonCard.currency,
        monsoonCard.imageUrl,
        false,
        monsoonCard.cardTermsUrl,
        monsoonCard.retailerListUrl,
        monsoonCard.pinRevealAllowed
    )
}
