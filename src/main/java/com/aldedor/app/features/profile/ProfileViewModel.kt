package com.aldedor.app.features.profile

import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.toolbox.SingleLiveEvent
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher

class ProfileViewModel(
    private val logoutCurrentUserUseCase: LogoutCurrentUserUseCase,
    private val pushDeviceTokenUseCase: PushDeviceTokenUseCase
) : BaseViewModel() {

    /**
     * True once the soft logout is done, false when it failed.
     */
    val loggedOut = SingleLiveEvent<Boolean>()

    /**
     * Logs out softly: the account stays on the phone for a biometric log in.
     */
    fun softLogoutPublisher(): Publisher<One4AllEvent> = publish {
        sendLoading(this)
        when (val result = logoutCurrentUserUseCase
            .setParameters(LogoutCurrentUserUseCase.Params(false))
            .execute()
        ) {
            is LogoutCurrentUserUseCase.Result.Failure -> {
                sendFailure(this, R.string.common_error_generic, null, result.cause)
                loggedOut.postValue(false)
            }
            else -> {
                sendSuccess(this)
                loggedOut.postValue(true)
            }
        }
    }

    /**
     * Sends the device token again, so that out-of-band notifications come in the new region's
     * language.
     */
    fun refreshOOBNotificationLanguagePublisher(notificationsEnabled: Boolean): Publisher<One4AllEvent> = publish {
        val result = pushDeviceTokenUseCase
            .setParameters(PushDeviceTokenUseCase.Params.RefreshTokenAndLanguage(notificationsEnabled))
            .execute()
        if (result is PushDeviceTokenUseCase.Result.Failure) {
            sendFailure(this, result.cause)
        }
    }
}
