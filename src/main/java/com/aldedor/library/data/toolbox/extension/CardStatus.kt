/*
 * Reports whether a possibly null card status counts as tokenized, logging the outcome; null gives
 * false.
 */
package com.aldedor.library.data.toolbox.extension

import timber.log.Timber
import com.cysafen.cbp.wallet.common.model.CardStatus

fun CardStatus?.isTokenized(): Boolean {
    val isTokenized = this == CardStatus.CL_READY
            || this == CardStatus.INITIALIZED

    Timber.d("isTokenized -> $isTokenized : cardStatus -> $this")

    return isTokenized
}
