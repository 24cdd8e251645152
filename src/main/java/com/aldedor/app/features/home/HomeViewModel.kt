/*
 * Backs the home screen with four jobs, each returned as a reactive Publisher of One4AllEvent
 * built with publish, so its work runs only when subscribed. Failures go to sendFailure on that
 * publisher instead of being thrown. Cancellation is rethrown, so it is not reported as an error.
 * Results reach the UI through settingsModificationRequired and regionAlert:
 * fetchTempAlertPublisher fills regionAlert, and onAlertSeenPublisher clears it.
 */
package com.aldedor.app.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.Eligibility
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.features.home.repo.RegionAlertMessage
import com.aldedor.app.features.home.repo.RegionAlertRepository
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.SingleLiveEvent
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.toolbox.extension.checkEligibility
import kotlinx.coroutines.reactive.publish
import java.util.concurrent.CancellationException

class HomeViewModel(
    private val pushDeviceTokenUseCase: PushDeviceTokenUseCase,
    private val dejaService: DejaServiceInterface,
    private val regionAlertRepository: RegionAlertRepository
) : BaseViewModel() {

    /**
     * Posted by checkEligibilityPublisher as the inverse of isAlternativeCvmApproved.
     */
    val settingsModificationRequired = SingleLiveEvent<Boolean>()

    /**
     * Starts as null, so observers see no alert until a fetch returns one.
     */
    private val _regionAlert: MutableLiveData<RegionAlertMessage?> = MutableLiveData(null)
    val regionAlert: LiveData<RegionAlertMessage?> get() = _regionAlert

    fun checkEligibilityPublisher() = publish<One4AllEvent> {

        try {
            when (val result = dejaService.checkEligibility()) {
                is Eligibility.Success -> {
                    // Example: isAlternativeCvmApproved false posts true. Any non-Success
                    // eligibility result posts nothing. postValue is used because the publish
                    // block need not run on the main thread.
                    settingsModificationRequired.postValue(!result.isAlternativeCvmApproved)
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Without this rethrow, a cancelled subscription would be reported through sendFailure
            // as if the check had failed.
            if (e is CancellationException) throw e
            sendFailure(
                this,
                e.bubble("Error encountered when checking device eligibility via Deja SDK")
            )
        }
    }

    fun fetchTempAlertPublisher() = publish<One4AllEvent> {

        try {
            // Cleared first, so an older alert is not left showing while the repository call runs
            // or after it throws.
            _regionAlert.postValue(null)
            val alert = regionAlertRepository.getRegionAlert()
            _regionAlert.postValue(alert)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            sendFailure(
                this,
                e.bubble("Error encountered when fetching Temp Alert data")
            )
        }
    }

    fun onAlertSeenPublisher() = publish<One4AllEvent> {

        try {
            // Does nothing when no alert is held. The alert is cleared before the repository call,
            // so it stays hidden even if marking it as seen fails.
            regionAlert.value?.let { alert ->
                _regionAlert.postValue(null)
                regionAlertRepository.markAlertAsSeen(alert)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            sendFailure(
                this,
                e.bubble("Error encountered when attempting to mark Alert as seen")
            )
        }
    }

    /**
     * This publisher has no try/catch. A Failure result is forwarded, and any other result ends
     * the publisher without emitting. An exception from execute ends it with that error.
     */
    fun tryPushDeviceToken(notificationsEnabled: Boolean) =
        publish<One4AllEvent> {

            when (val result = pushDeviceTokenUseCase.setParameters(PushDeviceTokenUseCase.Params.SetToken(notificationsEnabled)).execute()) {

                is PushDeviceTokenUseCase.Result.Failure -> {
                    // The use case's cause is sent as it is, without the bubble wrapping the other
                    // publishers add.
                    sendFailure(this, result.cause)
                }
                else -> {}
            }
        }
}
