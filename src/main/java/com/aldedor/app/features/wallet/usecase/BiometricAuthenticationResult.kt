package com.aldedor.app.features.wallet.usecase

/**
 * Used in [AuthenticateBiometricsUseCase] as the response type from the biometric's modal, indicating the outcome
 */
sealed class BiometricAuthenticationResult {
    /**
     * Biometric authentication completed successfully
     */
    object Success : BiometricAuthenticationResult()

    /**
     * Biometric authentication failed
     */
    object Failed : BiometricAuthenticationResult()

    /**
     * Biometric authentication is unavailable
     */
    object BiometricsUnavailable : BiometricAuthenticationResult()

    /**
     * There was an error with the biometric prompt
     */
    data class Error(
        val code: Int,
        val msg: String,
    ) : BiometricAuthenticationResult()
}
