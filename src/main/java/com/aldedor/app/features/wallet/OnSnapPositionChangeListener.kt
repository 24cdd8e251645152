/*
 * Receives the position an item snapped to and scroll-state changes.
 */
package com.aldedor.app.features.wallet

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
    fun onScrollStateChanged(state: Int)
}
