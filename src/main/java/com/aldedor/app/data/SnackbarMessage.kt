/*
 * Carries snackbar content as nullable text, an integer resource and a duration, all with
 * defaults.
 */
package com.aldedor.app.data

data class SnackbarMessage(
    val messageStr: String? = "",
    val messageRes: Int = 0,
    val duration: Int = 0
)
