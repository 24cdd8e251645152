/*
 * Represents failures as either a snackbar message or an open, subclassable feature failure.
 */
package com.aldedor.app.data

sealed class One4AllFailure {

    class Message(
        val value: SnackbarMessage
    ) : One4AllFailure()

    open class Feature : One4AllFailure()
}
