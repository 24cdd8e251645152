/*
 * Wraps a card info list as a success result, extending DejaResult.Success directly.
 */
package com.aldedor.app.data

import com.cysafen.cbp.wallet.common.model.CardInfo

sealed class GetCardInfo : DejaResult.Success() {

    class Success(
        val cardInfo: List<CardInfo>
    ) : DejaResult.Success()
}
