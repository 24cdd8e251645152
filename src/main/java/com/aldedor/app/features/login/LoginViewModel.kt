/*
 * Exposes login, full logout and device-token push as cold reactive-streams publishers of
 * One4AllEvent, each wrapping one use case call and turning its results into loading, success or
 * failure events through the BaseViewModel senders. Login also mirrors its progress into
 * loginAttemptState, so observers can react without subscribing to the publisher. Nothing runs
 * until a publisher is subscribed, and each subscription repeats the use case call.
 */
package com.aldedor.app.features.login

import androidx.lifecycle.MutableLiveData
import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.toolbox.extension.bubble
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val pushDeviceTokenUseCase: PushDeviceTokenUseCase,
    private val logoutCurrentUserUseCase: LogoutCurrentUserUseCase
) : BaseViewModel() {

    /**
     * Holds no value until the first login result arrives; this class assigns only Loading,
     * Success and Fail, and validation or retry-limit errors leave the previous state unchanged.
     */
    val loginAttemptState = MutableLiveData<LoginAttemptState>()

    /**
     * Each use case result passes through onEach, which emits events on the publisher scope and
     * may update loginAttemptState; flowOn(Dispatchers.Main.immediate) runs the use case flow,
     * onEach and catch on the main thread, as LiveData's value setter requires.
     */
    fun loginPublisher(email: String, password: String): Publisher<One4AllEvent> = publish {
        loginUseCase.setParameters(
            LoginUseCase.Params(email, password)
        ).execute().onEach { result ->
            when (result) {
                LoginUseCase.Result.Loading -> {
                    sendLoading(this)
                    loginAttemptState.value = LoginAttemptState.Loading
                }
                // Only the loading indicator is cleared here; success is reported once account
                // details are saved, so a login followed by a failed save ends as Fail.
                LoginUseCase.Result.LoginSuccess -> {
                    sendLoading(this, false)
                }
                LoginUseCase.Result.AccountDetailsSaved -> {
                    sendSuccess(this)
                    loginAttemptState.value = LoginAttemptState.Success
                }
                is LoginUseCase.Result.Failure.Login -> {
                    sendFailure(this, R.string.common_sign_in_details_error, null, result.cause)
                    loginAttemptState.value = LoginAttemptState.Fail
                }
                is LoginUseCase.Result.Failure.SaveAccountDetails -> {
                    sendFailure(this, R.string.common_sign_in_details_error, null, result.cause)
                    loginAttemptState.value = LoginAttemptState.Fail
                }
                LoginUseCase.Result.LogicError.EmailEmpty ->
                    sendFailure(this, R.string.common_email_empty)
                LoginUseCase.Result.LogicError.PasswordEmpty ->
                    sendFailure(this, R.string.common_password_empty)
                LoginUseCase.Result.LogicError.RetryLimitReachedToSaveAccountDetails ->
                    sendFailure(this, R.string.common_error_saving_account)
            }
        }.catch {
            // Inside catch, this is the flow collector, so the publisher scope is named via
            // this@publish; catch follows onEach, so it handles exceptions from both the use case
            // flow and the handlers.
            sendFailure(this@publish, R.string.common_sign_in_details_error, null, it.bubble("Unexpected Failure trying to log in"))
            loginAttemptState.value = LoginAttemptState.Fail
        }.flowOn(Dispatchers.Main.immediate).collect()
    }

    /**
     * Success needs no event; a failure is reported with its cause wrapped by bubble and a context
     * message.
     */
    fun performFullLogoutPublisher(): Publisher<One4AllEvent> = publish {
        when (val result = logoutCurrentUserUseCase
            .setParameters(LogoutCurrentUserUseCase.Params(true))
            .execute()
        ) {
            LogoutCurrentUserUseCase.Result.Success -> {
                // Nothing to do.
            }
            is LogoutCurrentUserUseCase.Result.Failure -> {
                sendFailure(this, result.cause.bubble("Failed when trying to perform a full logout"))
            }
        }
    }

    fun tryPushDeviceTokenPublisher(notificationsEnabled: Boolean): Publisher<One4AllEvent> = publish {
        when (val result = pushDeviceTokenUseCase
            .setParameters(PushDeviceTokenUseCase.Params.SetToken(notificationsEnabled))
            .execute()
        ) {
            PushDeviceTokenUseCase.Result.Success -> {
                // Nothing to do.
            }
            is PushDeviceTokenUseCase.Result.Failure -> {
                // The cause is passed on unwrapped, unlike the logout failure.
                sendFailure(this, result.cause)
            }
        }
    }

    /**
     * The states observers receive through loginAttemptState.
     */
    sealed interface LoginAttemptState {
        data object NotInitiated : LoginAttemptState
        data object Loading : LoginAttemptState
        data object Success : LoginAttemptState
        data object Fail : LoginAttemptState
    }
}
