package com.aldedor.app.custom

/**
 * Sealed class representing the possible states of the card overlay.
 * Each subclass holds only the data relevant to that state.
 */
sealed class CardOverlay {
    
    /**
     * Loading state.
     */
    object Loading : CardOverlay()
    
    /**
     * Card suspended state.
     */
    object Suspended : CardOverlay()
    
    /**
     * Card data revealed state — holds the card number, expiry, and CVV.
     */
    data class Revealed(
        val expiryDate: String,
        val cardPan: String,
        val cardCvv: String
    ) : CardOverlay()
    
    /**
     * Error state.
     * @param displayMessage Error message for display.
     */
    data class Error(
        val displayMessage: String
    ) : CardOverlay()
}
