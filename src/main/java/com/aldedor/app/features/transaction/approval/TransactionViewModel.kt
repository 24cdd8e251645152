/*
 * Holds the state of a transaction approval screen as LiveData: an expiry flag, a back-press
 * counter that falls back to zero, and the result of committing the user's decision. Timers and
 * deletion run in viewModelScope. The decision is committed inside a reactive Publisher that posts
 * Loading and then Success or Fail. Connectivity and deletion are delegated to use cases.
 */
package com.aldedor.app.features.transaction.approval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.features.transaction.model.Seconds
import com.aldedor.app.features.transaction.model.TransactionDecisionResult
import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase
import com.aldedor.app.features.transaction.usecase.DeviceConnectedToInternetUseCase
import com.aldedor.app.toolbox.extension.minus
import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher

class TransactionViewModel(
    private val commitTransactionDecision: CommitTransactionDecisionUseCase,
    private val deletePendingTransactionUseCase: DeletePendingTransactionUseCase,
    private val isDeviceConnectedToInternetUseCase: DeviceConnectedToInternetUseCase
) : BaseViewModel() {

    /**
     * Starts false and is only ever switched to true, by the timer in startExpireTimer.
     */
    private val _transactionExpired: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _transactionDecision: MutableLiveData<TransactionDecisionResult> = MutableLiveData()

    /**
     * Initialised to 0, so the inc() in backPressed always has a value to increment.
     */
    private val _backPressedCounter = MutableLiveData(0)

    val backPressedCounter: LiveData<Int>
        get() = _backPressedCounter

    val expireTimer: LiveData<Boolean>
        get() = _transactionExpired

    val transactionDecision: LiveData<TransactionDecisionResult>
        get() = _transactionDecision

    fun startExpireTimer(expireAt: Seconds) = viewModelScope.launch {
        // The remaining whole seconds are converted to milliseconds; with 30 seconds left this
        // waits 30000 ms, and an expiry already in the past gives a non-positive delay that
        // returns at once.
        delay((expireAt - Seconds(System.currentTimeMillis() / 1000L)) * 1000L)

        // setValue is allowed here because viewModelScope runs on the main thread.
        _transactionExpired.value = true
    }

    fun hasInternetConnection(): Boolean = when (val result = isDeviceConnectedToInternetUseCase.execute()) {
        is DeviceConnectedToInternetUseCase.Result.Success -> result.hasInternetAccess
        is DeviceConnectedToInternetUseCase.Result.Failure -> {
            // A failed connectivity check is recorded and then treated as offline.
            FirebaseCrashlytics.getInstance().recordException(result.cause)
            false
        }
    }

    fun backPressed() = viewModelScope.launch {
        //increment back pressed counter
        _backPressedCounter.value = _backPressedCounter.value?.inc()

        // reset back pressed counter to 0 in 2 seconds
        launch {
            // Each press starts its own reset, which sets the counter back to 0 two seconds after
            // that press.
            delay(2000L)
            _backPressedCounter.value = 0
        }
    }

    fun makeTransactionDecisionPublisher(
        rsaSessionsId: String,
        issuerSessionId: String,
        userDecision: OOBTransactionDecisionRequest.Authorisation
    ): Publisher<One4AllEvent> = publish {
        // postValue is used because the publish block is not bound to the main thread.
        _transactionDecision.postValue(TransactionDecisionResult.Loading)

        // commit transaction decision
        val result = commitTransactionDecision
            .setParameters(
                CommitTransactionDecisionUseCase.Params(
                    rsaSessionsId,
                    issuerSessionId,
                    userDecision
                )
            )
            .execute()

        when(result) {
            is CommitTransactionDecisionUseCase.Result.Success -> {
                _transactionDecision.postValue(TransactionDecisionResult.Success(result.userDecision))
            }
            is CommitTransactionDecisionUseCase.Result.Failure -> {
                _transactionDecision.postValue(TransactionDecisionResult.Fail)

                // The failure is handed to sendFailure together with the producer scope, after
                // Fail has been posted to observers.
                sendFailure(this, result.cause)
            }
        }
    }

    /**
     * Fire-and-forget: the use case's result is not read or exposed.
     */
    fun deletePendingTransaction(rsaSessionId: String) = viewModelScope.launch {
        deletePendingTransactionUseCase
            .setParameters(DeletePendingTransactionUseCase.Params(rsaSessionId))
            .execute()
    }
}
