/*
 * Models carousel entries: a gift card with its view state, revealed only when the CardFront
 * overlay is Revealed, or a hidden placeholder.
 */
package com.aldedor.app.custom

import com.aldedor.library.data.One4AllCard

sealed class GiftCardCarouselItem {
    data class GiftCard(
        val one4allCard: One4AllCard,
        val state: ViewState
    ) : GiftCardCarouselItem() {

        fun isRevealed(): Boolean {
            return when (state) {
                is ViewState.CardFront -> state.activeOverlay is CardOverlay.Revealed
            }
        }
    }

    object HiddenCardView : GiftCardCarouselItem()
}
