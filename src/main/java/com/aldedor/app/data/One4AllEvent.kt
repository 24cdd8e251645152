/*
 * Splits events into failure or state, each wrapping exactly one payload value.
 */
package com.aldedor.app.data

sealed class One4AllEvent {

    class Failure(
        val value: One4AllFailure
    ) : One4AllEvent()

    class State(
        val value: One4AllState
    ) : One4AllEvent()
}
