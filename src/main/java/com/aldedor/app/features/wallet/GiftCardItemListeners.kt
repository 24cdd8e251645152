/*
 * Callback the gift card adapter uses to report eye icon taps.
 */
package com.aldedor.app.features.wallet

import com.aldedor.app.custom.GiftCardCarouselItem

interface GiftCardItemListeners {
    fun onEyeIconTapped(targetGiftCard: GiftCardCarouselItem.GiftCard)
}
