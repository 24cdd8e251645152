package com.aldedor.app.arch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.data.One4AllFailure
import com.aldedor.app.data.One4AllState
import com.aldedor.app.data.SnackbarMessage
import com.aldedor.app.features.biometrics.AuthenticationPromptVariant
import com.aldedor.app.features.biometrics.AuthenticationResult
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase
import com.aldedor.app.features.wallet.usecase.BiometricAuthenticationResult
import com.aldedor.app.toolbox.SingleLiveEvent
import com.aldedor.app.toolbox.extension.toApiError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import ru.gildor.coroutines.retrofit.Result as ApiResult
import timber.log.Timber

/**
 * Represents any ViewModel in the application and contains components common to all.
 */
open class BaseViewModel constructor(var biometricsAuthUseCase: AuthenticateBiometricsUseCase? = null) :
    ViewModel(), CoroutineScope {

    /**
     * Parent job for coroutines started on this class as a CoroutineScope. It is separate from
     * viewModelScope and is cancelled in onCleared.
     */
    private val lifecycleJob = Job()

    /**
     * Contains a snackbar message to be shown after some view model dependent action requiring
     * feedback
     *
     */
    val snackbarMessageLiveData = SingleLiveEvent<SnackbarMessage>()

    /**
     * Live data containing a result from the biometric authentication prompt.
     *
     * The first value denotes the reason for the prompt, the second represents the result of
     * the biometric authentication, which will be either [AuthenticationResult.Success] or
     * [AuthenticationResult.Fail]
     */
    val authenticationPromptResult =
        SingleLiveEvent<Pair<AuthenticationPromptVariant, AuthenticationResult>>()

    /**
     * Live data containing a result from the re-authentication prompt
     *
     */
    val reAuthenticationPromptResult = SingleLiveEvent<AuthenticationResult>()

    /**
     * Attempts to launch the biometric authentication prompt, which is handled by the
     * [AuthenticateBiometricsUseCase].  The result will be posted to our
     * [authenticationPromptResult] live-data, or to [reAuthenticationPromptResult] for a
     * re-authentication.
     * The lock screen will show when biometrics is unavailable or an error occurs
     *
     * @param variant represents the type of prompt to be displayed
     * @param activity the [FragmentActivity] to be hosted by
     *
     * @return the launched [Job]
     */
    fun showAuthenticationPrompt(
        variant: AuthenticationPromptVariant,
        activity: FragmentActivity
    ) = viewModelScope.launch {
        // Copied into a local because the property is a var, so the null check can smart-cast it.
        val useCase = biometricsAuthUseCase
        if (useCase == null) {
            // With no use case, nothing is posted to any result live data or to showLock, so
            // observers get no callback.
            Timber.d("${BaseViewModel::class.simpleName} was not instantiated with an instance of ${AuthenticateBiometricsUseCase::class.simpleName}")
        } else {
            useCase
                .setParameters(
                    AuthenticateBiometricsUseCase.Params(
                        host = AuthenticateBiometricsUseCase.HostType.ActivityHost(activity),
                        promptVariant = variant
                    )
                )
                .execute()
                .collect { (result) ->
                    if (variant is AuthenticationPromptVariant.ReAuthenticate) {
                        // ReAuthenticate results go only to reAuthenticationPromptResult, without
                        // the variant. Every other variant goes to authenticationPromptResult
                        // paired with its variant.
                        when (result) {
                            // Unavailable and error outcomes post no authentication result at all.
                            // The lock screen is requested instead.
                            BiometricAuthenticationResult.BiometricsUnavailable, is BiometricAuthenticationResult.Error -> {
                                showLock.postValue(Pair(true, variant))
                                // For BiometricsUnavailable the safe casts yield null, so code and
                                // msg are logged as null.
                                Timber.i("Biometric error encountered {code: '${(result as? BiometricAuthenticationResult.Error)?.code}', msg: ${(result as? BiometricAuthenticationResult.Error)?.msg}")
                            }
                            BiometricAuthenticationResult.Failed -> submitReAuthentication(AuthenticationResult.Fail)
                            BiometricAuthenticationResult.Success -> submitReAuthentication(AuthenticationResult.Success)
                        }
                    } else {
                        when (result) {
                            BiometricAuthenticationResult.BiometricsUnavailable, is BiometricAuthenticationResult.Error -> {
                                showLock.postValue(Pair(true, variant))
                                Timber.i("Biometric error encountered {code: '${(result as? BiometricAuthenticationResult.Error)?.code}', msg: ${(result as? BiometricAuthenticationResult.Error)?.msg}")
                            }
                            BiometricAuthenticationResult.Failed -> submitAuthentication(
                                AuthenticationResult.Fail,
                                variant
                            )
                            BiometricAuthenticationResult.Success -> submitAuthentication(
                                AuthenticationResult.Success,
                                variant
                            )
                        }
                    }
                }
        }
    }

    /**
     * The first value is always true where posted here, and the variant tells the observer which
     * prompt fell back to the lock.
     */
    val showLock = SingleLiveEvent<Pair<Boolean, AuthenticationPromptVariant>>()

    /**
     * Simple convenience method for posting the result for a biometric authentication
     * prompt
     *
     * @param authResult [AuthenticationResult] denoting success or failure
     * @param promptVariant the type of prompt the result belongs to
     */
    fun submitAuthentication(
        authResult: AuthenticationResult,
        promptVariant: AuthenticationPromptVariant
    ) = viewModelScope.launch {
        // Returns the launched Job, whose only work is the post.
        authenticationPromptResult.postValue(Pair(promptVariant, authResult))
    }

    /**
     * Simple convenience method for posting the result for a RE-authentication
     * prompt
     *
     * @param authResult [AuthenticationResult] denoting success or failure
     */
    fun submitReAuthentication(authResult: AuthenticationResult) = viewModelScope.launch {
        // Posts just the result, since re-authentication observers do not receive the variant.
        reAuthenticationPromptResult.postValue(authResult)
    }

    /**
     * Used for display oriented operations to allow displaying data in the presentation layer.
     *
     * @param messageStr and/or
     * @param messageRes
     */
    fun sendMessage(messageStr: String? = null, messageRes: Int = 0, duration: Int = 0) {
        viewModelScope.launch {
            snackbarMessageLiveData.postValue(
                SnackbarMessage(
                    messageStr = messageStr,
                    messageRes = messageRes,
                    duration = duration
                )
            )
        }
    }

    /**
     * Informational method to report data read/write success
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param messageRes [SnackbarMessage] string resource id
     * @return nothing
     */
    suspend fun sendSuccess(collector: SendChannel<One4AllEvent>, messageRes: Int) {
        // Order matters: the info message goes out first, then loading is turned off, then
        // Success.
        sendInfo(collector, messageRes = messageRes)
        sendState(collector, One4AllState.Loading(false))
        sendEvent(collector, One4AllEvent.State(One4AllState.Success))
    }

    /**
     * Informational method to report data read/write success
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @return nothing
     */
    suspend fun sendSuccess(collector: SendChannel<One4AllEvent>, showLoading: Boolean = true) {
        // When showLoading is false, no Loading(false) state is sent, only Success.
        if (showLoading) {
            sendState(collector, One4AllState.Loading(false))
        }
        sendEvent(collector, One4AllEvent.State(One4AllState.Success))
    }

    /**
     * Informational method to in-turn trigger listeners to show a message
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param message text of the [SnackbarMessage] to display
     * @return nothing
     */
    suspend fun sendInfo(
        collector: SendChannel<One4AllEvent>,
        message: String? = null,
        messageRes: Int = 0,
        duration: Int = 0
    ) {
        sendEvent(collector, One4AllEvent.State(One4AllState.Info(SnackbarMessage(message, messageRes, duration))))
    }

    /**
     * Sends a one-off event to signal for a UI only event (e.g. navigate, show message, etc) to a
     * collector
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param event [One4AllEvent] to send
     *
     */
    suspend fun sendEvent(collector: SendChannel<One4AllEvent>, event: One4AllEvent) {
        collector.send(event)
    }

    /**
     * Sends a [One4AllEvent] in order to turn loading indicators on or off
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param loading true to show loading indicator, otherwise false
     */
    suspend fun sendLoading(collector: SendChannel<One4AllEvent>, loading: Boolean = true) {
        collector.send(One4AllEvent.State(One4AllState.Loading(loading)))
    }

    /**
     * Sends a [One4AllEvent] wrapping the given [One4AllState]
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param state [One4AllState] to send
     */
    suspend fun sendState(collector: SendChannel<One4AllEvent>, state: One4AllState) {
        collector.send(One4AllEvent.State(state))
    }

    /**
     * Sends a [One4AllEvent.Failure] event to listeners, which will in-turn update the
     * presentation layer accordingly.
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param result [ApiResult] returned from a network call to decipher failure source
     * @param feature [One4AllFailure.Feature] denoting where the failure originated.  If null,
     *     further presentation layer logic will not be impacted.
     * @param message text of the recorded exception for a network error
     */
    suspend fun sendFailure(
        collector: SendChannel<One4AllEvent>,
        result: ApiResult<*>,
        feature: One4AllFailure.Feature? = null,
        message: String? = null
    ) {
        // The feature event goes out before loading is turned off and before any message.
        if (feature != null) {
            sendEvent(collector, One4AllEvent.Failure(feature))
        }
        sendState(collector, One4AllState.Loading(false))
        // Only HttpError and NetworkError send a message. Any other result sends just the optional
        // feature event and Loading(false).
        when (result) {
            is ApiResult.Error -> {
                // The user sees the message parsed from the HTTP error, and this path neither logs
                // nor records the exception.
                val apiError = result.exception.toApiError()
                sendEvent(collector, One4AllEvent.Failure(One4AllFailure.Message(SnackbarMessage(messageStr = apiError.message))))
            }
            is ApiResult.Exception -> {
                // The message parameter only names the recorded exception, falling back to a
                // default when null. The user always sees the fixed text below.
                val ex = Exception(message
                    ?: "Network exception occurred", result.exception)
                Timber.e(ex)
                FirebaseCrashlytics.getInstance().recordException(ex)
                sendEvent(collector, One4AllEvent.Failure(One4AllFailure.Message(SnackbarMessage(messageStr = "Sorry, something went wrong."))))
            }
            else -> {}
        }
    }

    /**
     * Sends a [One4AllEvent.Failure] event to listeners, which will in-turn update the
     * presentation layer accordingly.
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param message error message string, sent as a [One4AllFailure.Message]
     * @param feature [One4AllFailure.Feature] denoting where the failure originated.  If null,
     *     further presentation layer logic will not be impacted.
     * @param e exception to be logged and recorded, if any
     */
    suspend fun sendFailure(
        collector: SendChannel<One4AllEvent>,
        message: String?,
        feature: One4AllFailure.Feature? = null,
        e: Exception? = null
    ) {
        // Order: feature event, then logging, then loading off, then the message failure.
        if (feature != null) {
            sendEvent(collector, One4AllEvent.Failure(feature))
        }
        if (e != null) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        sendState(collector, One4AllState.Loading(false))
        // A message failure is sent even when message is null.
        sendEvent(collector, One4AllEvent.Failure(One4AllFailure.Message(SnackbarMessage(message))))
    }

    /**
     * Sends a [One4AllEvent.Failure] event to listeners, which will in-turn update the
     * presentation layer accordingly.
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param messageRes error message string resource id, sent as a [One4AllFailure.Message]
     * @param feature [One4AllFailure.Feature] denoting where the failure originated.  If null,
     *     further presentation layer logic will not be impacted.
     * @param e exception to be logged and recorded, if any
     */
    suspend fun sendFailure(
        collector: SendChannel<One4AllEvent>,
        messageRes: Int,
        feature: One4AllFailure.Feature? = null,
        e: Exception? = null
    ) {
        // Same order as the String overload, but the message is taken from a string resource id.
        if (feature != null) {
            sendEvent(collector, One4AllEvent.Failure(feature))
        }
        if (e != null) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        sendState(collector, One4AllState.Loading(false))
        sendEvent(collector, One4AllEvent.Failure(One4AllFailure.Message(SnackbarMessage(messageRes = messageRes))))
    }

    /**
     * Sends a [One4AllEvent.Failure] event to listeners, which will in-turn update the
     * presentation layer accordingly.
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     * @param feature [One4AllFailure.Feature] denoting where the failure originated
     * @param e exception to be logged and recorded, if any
     */
    suspend fun sendFailure(collector: SendChannel<One4AllEvent>, feature: One4AllFailure.Feature, e: Exception? = null) {
        // This overload sends no message failure; the feature event is the only failure signal.
        if (e != null) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        sendState(collector, One4AllState.Loading(false))
        sendEvent(collector, One4AllEvent.Failure(feature))
    }

    /**
     * Logs and records the exception and turns loading indicators off, without sending a
     * failure event.
     *
     * @param collector the collector of [One4AllEvent]s that is observing data
     */
    suspend fun sendFailure(collector: SendChannel<One4AllEvent>, e: Exception) {
        // No failure event is sent, so observers only see loading turned off.
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        sendState(collector, One4AllState.Loading(false))
    }

    // Bound to the lifecycle job; uncaught exceptions are only logged
    override val coroutineContext: CoroutineContext
        get() = lifecycleJob + CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }

    /**
     * Widened from protected to public. Cancelling lifecycleJob stops work launched on this scope,
     * while viewModelScope work is cancelled by ViewModel itself.
     */
    public override fun onCleared() {
        super.onCleared()
        lifecycleJob.cancel()
    }
}
