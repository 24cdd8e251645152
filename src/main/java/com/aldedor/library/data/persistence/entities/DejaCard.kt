/*
 * Holds one card's locally kept details, copied field by field from a CardInfo, plus a default
 * flag that CardInfo does not supply; DejaCardConcise is built from this type.
 */
package com.aldedor.library.data.persistence.entities

import com.cysafen.cbp.wallet.common.model.CardInfo
import com.cysafen.cbp.wallet.common.model.CardStatus

data class DejaCard(
    val dcId: String,
    val userId: String,
    val lastFourDigits: String,
    val contractId: String?,
    val supportedSchemes: List<String>,
    val nbCredentials: Int,
    val cardStatus: CardStatus,
    val isLvpAuthorized: Boolean,
    val threshold: Int,
    val cumulativeThreshold: Int,
    val isDefault: Boolean
) {
    /**
     * Maps last4Digits to lastFourDigits and passes every other CardInfo field across unchanged,
     * while isDefault comes from the caller.
     */
    constructor(cardInfo: CardInfo, isDefault: Boolean) : this(
        cardInfo.dcId,
        cardInfo.userId,
        cardInfo.last4Digits,
        cardInfo.contractId,
        cardInfo.supportedSchemes,
        cardInfo.nbCredentials,
        cardInfo.cardStatus,
        cardInfo.isLvpAuthorized,
        cardInfo.threshold,
        cardInfo.cumulativeThreshold,
        isDefault
    )
}
