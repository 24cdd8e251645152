/*
 * Serializable set of card view states: Front or HttpFailure.
 */
package com.aldedor.library.data

import java.io.Serializable

sealed class CardViewState : Serializable {
    object Front : CardViewState()
    object HttpFailure : CardViewState()
}
