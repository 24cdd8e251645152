package com.aldedor.library.data.toolbox.extension

import app.util.Logger
import com.cysafen.cbp.wallet.common.model.CardStatus

/**
 * Only CL_READY and INITIALIZED count as tokenized; every other status returns false.
 */
fun CardStatus.isTokenized(): Boolean {
    val isTokenized = this == CardStatus.CL_READY
            || this == CardStatus.INITIALIZED

    Logger.d("isTokenized -> $isTokenized : cardStatus -> $this")

    return isTokenized
}
