/*
 * Pairs a carousel gift card with its add-card payload, which may be null.
 */
package com.aldedor.app.features.wallet

import com.aldedor.app.custom.GiftCardCarouselItem
import com.aldedor.library.data.networking.request.AddCardPayload

data class GiftCardWithDetails(
    val giftCard: GiftCardCarouselItem.GiftCard,
    val details: AddCardPayload?
)
