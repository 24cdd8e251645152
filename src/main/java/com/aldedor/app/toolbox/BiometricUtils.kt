/*
 * Checks whether weak-class biometrics can authenticate, builds the prompt texts for each flow
 * from string resources, and runs a BiometricPrompt that maps its callbacks to caller lambdas.
 * Callers pass one of the PromptInfo values into showPrompt. showPrompt checks availability itself
 * before it shows anything and delivers its callbacks on the main executor.
 */
package com.aldedor.app.toolbox

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aldedor.R
import timber.log.Timber
import java.util.concurrent.Executor

object BiometricUtils {

    fun isAvailable(context: Context): Boolean {
        val manager = BiometricManager.from(context)
        val authenticators =
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        // Only BIOMETRIC_SUCCESS counts; every other status, such as no enrolled biometrics or
        // missing hardware, returns false.
        val permissionCheck = manager.canAuthenticate(authenticators)
        if (permissionCheck == BiometricManager.BIOMETRIC_SUCCESS) {
            return true
        }
        return false
    }

    fun loginPrompt(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.biometric_relogin_title))
            // The builder needs negative button text here because no device-credential fallback is
            // allowed, and build throws without it.
            setNegativeButtonText(context.getString(R.string.biometric_cancel))
        }.build()
    }

    fun reAuthenticationPrompt(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.biometric_re_authentication_title))
            setNegativeButtonText(context.getString(R.string.biometric_cancel))
        }.build()
    }

    fun firstLoginPrompt(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.biometric_first_login_title))
            // This flow alone adds a description, where the reveal prompts below use a subtitle
            // instead.
            setDescription(context.getString(R.string.biometric_first_login_desc))
            setNegativeButtonText(context.getString(R.string.biometric_cancel))
        }.build()
    }

    fun cardRevealPrompt(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.biometric_card_reveal_title))
            setSubtitle(context.getString(R.string.biometric_card_reveal_desc))
            setNegativeButtonText(context.getString(R.string.biometric_cancel))
        }.build()
    }

    fun pinRevealPrompt(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(context.getString(R.string.biometric_pin_reveal_title))
            setSubtitle(context.getString(R.string.biometric_pin_reveal_desc))
            setNegativeButtonText(context.getString(R.string.biometric_cancel))
        }.build()
    }

    fun showPrompt(
        promptInfo: BiometricPrompt.PromptInfo,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onSuccess: () -> Unit = {},
        onError: (errorCode: Int, errString: String) -> Unit = { _, _ -> },
        onFailure: () -> Unit = {},
        onBiometricsUnavailable: () -> Unit = {}
    ) {
        // The activity's application context is preferred over the fragment's context. If neither
        // host is given, the call returns without invoking any callback.
        val context: Context =
            activity?.applicationContext ?: fragment?.context
                    ?: return
        if (!isAvailable(context)) {
            onBiometricsUnavailable()
            return
        }
        // Callbacks arrive on the main thread, so the caller's lambdas may touch the UI.
        val executor: Executor = ContextCompat.getMainExecutor(context)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                // The caller's handler runs before the debug log line and receives the
                // CharSequence message as a String.
                onError.invoke(errorCode, errString.toString())
                Timber.d(
                    """onAuthenticationError : 
                    |errorCode -> $errorCode
                    |errString -> $errString""".trimMargin()
                )
            }

            // The library calls this for a rejected attempt while the prompt stays open, so
            // onFailure can fire several times before success or error.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                onFailure.invoke()
            }

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(result)
                onSuccess.invoke()
            }
        }
        // The fragment host is tried first and then the activity, and a prompt is created and
        // started for each one that is non-null.
        fragment?.let { BiometricPrompt(it, executor, callback).authenticate(promptInfo) }
        activity?.let { BiometricPrompt(it, executor, callback).authenticate(promptInfo) }
    }
}
