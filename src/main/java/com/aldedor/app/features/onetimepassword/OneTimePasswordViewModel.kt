/*
 * Validates a one-time code and pushes the device token through use cases. Each is wrapped in a
 * cold Publisher built with the coroutine publish builder, so the work runs again for every
 * subscriber. Progress and outcomes reach that subscriber through BaseViewModel's send helpers,
 * which are given the producer scope as this. Code validation also posts its outcome to
 * accessTokenFetchedEvent.
 */
package com.aldedor.app.features.onetimepassword

import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.toolbox.SingleLiveEvent
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher
import java.util.UUID

class OneTimePasswordViewModel(private val pushDeviceTokenUseCase: PushDeviceTokenUseCase,
                               private val validateOTPUseCase: ValidateOTPUseCase) : BaseViewModel() {

    /**
     * Every posted result holds a fresh random UUID, so two Failure results in a row are still
     * unequal data class values.
     */
    val accessTokenFetchedEvent: SingleLiveEvent<AccessTokenValidationResult> = SingleLiveEvent()

    interface AccessTokenValidationResult {
        data class Success(val uuid : UUID) : AccessTokenValidationResult
        data class Failure(val uuid: UUID) : AccessTokenValidationResult
    }

    /**
     * A Success result emits nothing, so the stream just completes; only a Failure forwards its
     * cause.
     */
    fun tryPushDeviceTokenPublisher(notificationsEnabled: Boolean): Publisher<One4AllEvent> = publish {
        val result = pushDeviceTokenUseCase.setParameters(PushDeviceTokenUseCase.Params.SetToken(notificationsEnabled)).execute()

        if (result == PushDeviceTokenUseCase.Result.Success) {
            // no-op
        } else if (result is PushDeviceTokenUseCase.Result.Failure) {
            sendFailure(this, result.cause)
        }
    }

    fun validateOtpPublisher(code: String): Publisher<One4AllEvent> = publish {
        // Loading is sent before the use case runs, so a subscriber sees it ahead of any outcome.
        sendLoading(this)
        val result = validateOTPUseCase.setParameters(ValidateOTPUseCase.Params(code)).execute()

        if (result == ValidateOTPUseCase.Result.Success) {
            // For each of the three call outcomes, the event is posted before the stream's own
            // success or failure item is sent.
            accessTokenFetchedEvent.postValue(AccessTokenValidationResult.Success(UUID.randomUUID()))
            sendSuccess(this)
        } else if (result is ValidateOTPUseCase.Result.Failure) {
            accessTokenFetchedEvent.postValue(AccessTokenValidationResult.Failure(UUID.randomUUID()))
            sendFailure(this, R.string.otp_something_went_wrong, null, result.cause)
        } else if (result is ValidateOTPUseCase.Result.NetworkFailure) {
            accessTokenFetchedEvent.postValue(AccessTokenValidationResult.Failure(UUID.randomUUID()))
            // Here the cause is the API result, which picks the message shown to the user, and a
            // fixed text names the recorded network exception.
            sendFailure(this, result.cause, null, "Network exception encountered trying to validate OTP code")
        } else if (result == ValidateOTPUseCase.Result.InputError.MissingOTP) {
            // Input errors send a failure message but post nothing to accessTokenFetchedEvent,
            // unlike the three call outcomes above.
            sendFailure(this, R.string.otp_error_code_empty)
        } else if (result == ValidateOTPUseCase.Result.InputError.MissingUserId) {
            sendFailure(this, R.string.otp_error_user_id_empty)
        } else if (result == ValidateOTPUseCase.Result.InputError.OTPLengthIncorrect) {
            sendFailure(this, R.string.otp_error_code_length)
        }
    }
}
