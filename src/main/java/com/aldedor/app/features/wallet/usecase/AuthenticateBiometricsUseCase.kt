/*
 * Shows a biometric prompt and turns its callback outcome into a one-shot Flow of Result. execute
 * chooses the prompt text from Params.promptVariant, then, inside a callbackFlow run on the
 * injected main dispatcher, hands that prompt to BiometricUtils with either the activity or the
 * fragment taken from Params.host. Each of the three callbacks sends one Result and cancels the
 * producer, so a collector sees at most one value before the flow ends.
 */
package com.aldedor.app.features.wallet.usecase

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.aldedor.app.features.biometrics.AuthenticationPromptVariant
import com.aldedor.app.features.wallet.usecase.BiometricAuthenticationResult.BiometricsUnavailable
import com.aldedor.app.features.wallet.usecase.BiometricAuthenticationResult.Error
import com.aldedor.app.features.wallet.usecase.BiometricAuthenticationResult.Success
import com.aldedor.app.toolbox.BiometricUtils
import com.aldedor.app.usecase.UseCase
import com.aldedor.library.common.di.MainDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Authenticates the user using biometrics
 */
class AuthenticateBiometricsUseCase(
    private val context: Context,
    @MainDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<AuthenticateBiometricsUseCase.Params, Flow<AuthenticateBiometricsUseCase.Result>>() {

    override fun execute(): Flow<Result> {
        // The prompt info is built as soon as execute is called, while the host is read only once
        // the flow is collected.
        val promptInfo = when (parameters.promptVariant) {
            is AuthenticationPromptVariant.CardReveal -> BiometricUtils.cardRevealPrompt(context)
            is AuthenticationPromptVariant.PinReveal -> BiometricUtils.pinRevealPrompt(context)
            is AuthenticationPromptVariant.ReAuthenticate -> BiometricUtils.reAuthenticationPrompt(context)
        }
        // Nothing here runs until collection; flowOn moves the producer, and with it the
        // showPrompt call, onto the main dispatcher.
        return callbackFlow {
            // Exactly one of activity and fragment is non-null: an ActivityHost passes its
            // activity and a null fragment, a FragmentHost passes the reverse.
            BiometricUtils.showPrompt(
                promptInfo,
                activity = (parameters.host as? HostType.ActivityHost)?.activity,
                fragment = (parameters.host as? HostType.FragmentHost)?.fragment,
                onSuccess = {
                    trySend(Result(Success))
                    cancel()
                },
                onError = { errorCode, errorString ->
                    trySend(
                        Result(
                            biometricsResult = Error(
                                errorCode,
                                errorString.toString()
                            )
                        )
                    )
                    cancel()
                },
                onBiometricsUnavailable = {
                    trySend(Result(biometricsResult = BiometricsUnavailable))
                    cancel()
                }
            )
            // Suspends until a callback's cancel() ends the producer, keeping the callbacks live;
            // without it the block would return and the channel close before any result arrived.
            awaitClose()
        }.flowOn(dispatcher)
    }

    /**
     * Defines the required parameters to authenticate the user with biometrics
     *
     * @param host used to determine the host to present the biometric prompt on
     * @param promptVariant used to determine the rationale behind the bio prompt
     */
    data class Params(
        val host: HostType,
        val promptVariant: AuthenticationPromptVariant,
    )

    /**
     * Defines the result requested
     */
    data class Result(
        val biometricsResult: BiometricAuthenticationResult,
    )

    /**
     * Wrapper containing a host for a Biometric Prompt (either an Activity or a Fragment)
     */
    sealed class HostType {
        data class ActivityHost(
            val activity: FragmentActivity
        ) : HostType()
        data class FragmentHost(
            val fragment: Fragment
        ) : HostType()
    }
}
