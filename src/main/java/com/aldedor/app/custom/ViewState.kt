/*
 * Sealed view states; CardFront's overlay is optional and defaults to null.
 */
package com.aldedor.app.custom

sealed class ViewState {
    data class CardFront(val activeOverlay: CardOverlay? = null) : ViewState()
}
