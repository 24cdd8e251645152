/*
 * Turns the forgot-password use case into a stream of UI events. Each subscription emits a loading
 * event, runs the use case with the given email, then emits exactly one success or failure event
 * chosen from the Result.
 */
package com.aldedor.app.features.forgotpassword

import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher

class ForgotPasswordViewModel(
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) : BaseViewModel() {

    /**
     * The publish block runs once for each subscriber, so each subscription sends its own request.
     */
    fun sendForgotPasswordRequest(email: String): Publisher<One4AllEvent> = publish {
        sendLoading(this)
        val result = forgotPasswordUseCase
            .setParameters(ForgotPasswordUseCase.Params(email = email))
            .execute()
        when (result) {
            ForgotPasswordUseCase.Result.Success -> {
                sendSuccess(this)
            }

            ForgotPasswordUseCase.Result.MissingEmail -> {
                // An empty email maps to a fixed string resource, not to a server message.
                sendFailure(this, R.string.common_email_empty)
            }

            is ForgotPasswordUseCase.Result.Failure -> {
                sendFailure(this, R.string.common_error_generic)
            }

            is ForgotPasswordUseCase.Result.HttpResponseFailure -> {
                // Hands over the raw API result instead of a string resource.
                sendFailure(this, result.apiResult)
            }
        }
    }
}
