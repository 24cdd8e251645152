/*
 * Two singleton outcomes, Success and Fail, that an authentication can report.
 */
package com.aldedor.app.features.biometrics

sealed class AuthenticationResult {
    object Success : AuthenticationResult()
    object Fail: AuthenticationResult()
}
