package com.aldedor.app.toolbox.extension

import com.aldedor.app.data.DejaResult
import com.aldedor.app.data.Eligibility
import com.aldedor.app.data.GetCardInfo
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.start
import com.aldedor.app.toolbox.stop
import com.cysafen.cbp.application.Callback
import com.cysafen.cbp.application.Failure
import com.cysafen.cbp.application.ICardListCallback
import com.cysafen.cbp.application.IServiceEntryPoint
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback
import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse
import com.cysafen.cbp.wallet.common.model.CardInfo
import android.os.IBinder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/*
 * The SDK calls of DejaServiceInterface. A suspending call asks the SDK's entry point and waits
 * for the callback that answers it; while the service is not bound (no entry point) nothing is
 * asked and the result is DejaResult.Start. Each call is timed as a performance trace.
 */

/**
 * Starts the SDK's wallet for this device.
 */
suspend fun DejaServiceInterface.init(): DejaResult = ask(Firebase.Perf.Init) { entryPoint, answer ->
    entryPoint.registerCallback(callback(answer))
}

/**
 * [Eligibility.Success] with the device's HCE technical id when the SDK answers.
 */
suspend fun DejaServiceInterface.checkEligibility(): DejaResult = ask(Firebase.Perf.CheckEligibility) { entryPoint, answer ->
    entryPoint.checkDeviceEligibility(object : DeviceEligibilityCallback.Stub() {
        override fun onSuccess(eligibilityResponse: EligibilityResponse, value: String) =
            answer(Eligibility.Success(eligibilityResponse, value))

        override fun onFailure(failure: Failure) = answer(DejaResult.Fail(failure))
    })
}

/**
 * The cards of the SDK's wallet, as [GetCardInfo.Success].
 */
suspend fun DejaServiceInterface.getCards(): DejaResult = ask(Firebase.Perf.DejaGetCards) { entryPoint, answer ->
    entryPoint.setListener(object : ICardListCallback.CardCallbackStub() {
        override fun onSuccess(p: List<CardInfo>) = answer(GetCardInfo.Success(p))

        override fun onFailure(failure: Failure) = answer(DejaResult.Fail(failure))

        override fun asBinder(): IBinder = this
    })
}

/**
 * Adds (tokenises) the card with the issuer's id [fisId] to the SDK's wallet. Ends the
 * TokenizeCard trace that CardStore started for this card.
 */
suspend fun DejaServiceInterface.addCard(addCardInfo: AddCardInfo, fisId: String): DejaResult =
    ask(Firebase.Perf.AddCard) { entryPoint, answer ->
        entryPoint.addCard(addCardInfo, callback(answer))
    }.also { Firebase.Perf.TokenizeCard.stop(fisId.takeLast(4), if (it is DejaResult.Start) "failure" else it.traceResult()) }

/**
 * Makes the SDK card [dcId] the one that pays by default.
 */
suspend fun DejaServiceInterface.setDefaultCard(dcId: String): DejaResult = ask(Firebase.Perf.SetDefaultCard) { entryPoint, answer ->
    entryPoint.bindCallback(dcId, callback(answer))
}

/**
 * Brings the SDK's state up to date for the logged-in user.
 */
fun DejaServiceInterface.refresh() {
    Firebase.Perf.RefreshSdk.start()
    entryPoint?.refresh()
    Firebase.Perf.RefreshSdk.stop()
}

/**
 * Clears the SDK's state, as when no user is logged in.
 */
fun DejaServiceInterface.reset() {
    Firebase.Perf.ResetSdk.start()
    entryPoint?.reset()
    Firebase.Perf.ResetSdk.stop()
}

private suspend fun DejaServiceInterface.ask(
    trace: Firebase.Perf,
    call: (IServiceEntryPoint, (DejaResult) -> Unit) -> Unit
): DejaResult {
    val entryPoint = entryPoint ?: return DejaResult.Start()
    trace.start()
    val result = suspendCancellableCoroutine<DejaResult> { continuation ->
        // The SDK answers once; anything after the first answer or a cancel is dropped.
        call(entryPoint) { if (continuation.isActive) continuation.resume(it) }
    }
    trace.stop(result = result.traceResult())
    return result
}

private fun callback(answer: (DejaResult) -> Unit) = object : Callback.Stub() {
    override fun onSuccess() = answer(DejaResult.Success())

    override fun onFailure(failure: Failure) = answer(DejaResult.Fail(failure))
}

private fun DejaResult.traceResult(): String =
    if (this is DejaResult.Fail) failure.type?.name ?: "failure" else "success"
