/*
 * Lists states: a singleton Success, a loading toggle, an informational snackbar message, or
 * failure text.
 */
package com.aldedor.app.data

sealed class One4AllState {

    object Success : One4AllState()

    class Loading(
        val isLoading: Boolean
    ) : One4AllState()

    class Info(
        val value: SnackbarMessage
    ) : One4AllState()

    class Failure(
        val message: String
    ) : One4AllState()
}
