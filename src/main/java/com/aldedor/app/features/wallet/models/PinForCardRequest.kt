package com.aldedor.app.features.wallet.models

import com.aldedor.library.data.One4AllCard

/**
 * Request object consisting of the [One4AllCard] and the carousel position at the time of the request
 */
data class PinForCardRequest(
    val one4AllCard: One4AllCard,
    val carouselPosition: Int,
)
