/*
 * A Serializable subset of DejaCard that keeps the card's identity, status and default flag, built
 * from a full DejaCard and stored through DejaCardConciseDao.
 */
package com.aldedor.library.data.persistence.entities

import com.cysafen.cbp.wallet.common.model.CardStatus
import java.io.Serializable

data class DejaCardConcise(
    val dcId: String,
    val lastFourDigits: String,
    val contractId: String?,
    val cardStatus: CardStatus,
    val isLvpAuthorized: Boolean,
    val isDefault: Boolean
) : Serializable {
    /**
     * Drops userId, supported schemes, credential count and both thresholds.
     */
    constructor(dejaCard: DejaCard) : this(
        dejaCard.dcId,
        dejaCard.lastFourDigits,
        dejaCard.contractId,
        dejaCard.cardStatus,
        dejaCard.isLvpAuthorized,
        dejaCard.isDefault
    )
}
