package shared

/**
 * Holds the screen that asked the device to confirm the user (keyguard or credential screen), so
 * the outcome, which arrives elsewhere, reaches it. A screen sets [listener] before it asks.
 */
object BiometricCallbacks {

    interface Listener {
        fun onAuthenticationAsked()
        fun onAuthenticationFailed()
        fun onAuthenticationSucceeded()
    }

    var listener: Listener? = null
}
