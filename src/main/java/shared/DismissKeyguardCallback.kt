package shared

import android.app.KeyguardManager

/**
 * Passes the outcome of a keyguard dismissal to the [BiometricCallbacks.listener]: dismissed means
 * the user confirmed; an error or a cancel counts as a failed authentication.
 */
class DismissKeyguardCallback : KeyguardManager.KeyguardDismissCallback() {

    override fun onDismissSucceeded() {
        BiometricCallbacks.listener?.onAuthenticationSucceeded()
    }

    override fun onDismissError() {
        BiometricCallbacks.listener?.onAuthenticationFailed()
    }

    override fun onDismissCancelled() {
        BiometricCallbacks.listener?.onAuthenticationFailed()
    }
}
