/*
 * Manages the app's binding to the payment service entry point. bindService starts the bind.
 * onServiceConnected then builds the entry point and resets or refreshes it according to login
 * state. A failure there schedules a delayed rebind through retryBinding. The static isBound flag
 * and retryCount coordinate these attempts. Retry coroutines run on the main thread under one Job,
 * and a disconnect cancels them. initEntryPoint reads the entry point's status, so it gives a
 * result only after a connection.
 */
package com.aldedor.app.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.cysafen.cbp.application.CbpEntryPoint
import com.cysafen.cbp.application.ContactlessEntryPoint
import com.cysafen.cbp.application.Failure
import com.cysafen.cbp.application.IServiceEntryPoint
import com.cysafen.cbp.application.ServiceEntryPoint
import com.cysafen.cbp.wallet.common.model.MpaStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.data.DejaResult
import com.aldedor.app.data.Eligibility
import com.aldedor.app.service.nfc.NFCPaymentApp
import com.aldedor.app.service.nfc.PhysicalDevice
import com.aldedor.app.toolbox.extension.checkEligibility
import com.aldedor.app.toolbox.extension.init
import com.aldedor.app.toolbox.extension.refresh
import com.aldedor.app.toolbox.extension.reset
import com.aldedor.library.store.AccountStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class DejaServiceInterface(
        private val context: Context,
        private val accountStore: AccountStore,
        private val physicalDevice: PhysicalDevice
) : ServiceConnection, CoroutineScope {

    companion object {
        /**
         * The calling activity sees this request code in its result callback after the default
         * payment app dialog.
         */
        const val DEFAULT_PAYMENT_APP_REQUEST_CODE = 31
        const val MAX_RETRIES = 5

        /**
         * Kept in the companion, so every instance shares it; it is set only after a successful
         * connection and cleared on disconnect or unbind.
         */
        var isBound = false
    }

    /**
     * Null until onServiceConnected builds it, and null again after a disconnect.
     */
    var entryPoint: IServiceEntryPoint? = null

    fun bindService(forceBind: Boolean = false) {
        Timber.e("bindService")
        // Skips binding while already bound; retries pass forceBind so they bind regardless of the
        // flag.
        if (!isBound || forceBind) {
            Timber.e("binding service")

            // unbindService uses the same application context, which Android requires;
            // BIND_AUTO_CREATE starts the service if it is not running.
            Intent(context.applicationContext, ServiceEntryPoint::class.java).also { intent ->
                context.applicationContext.bindService(intent, this, Context.BIND_AUTO_CREATE)
            }
        }
    }

    private var retryCount: Int = 0

    private fun retryBinding() {
        // The check comes before the increment, so counts 0 through 5 pass, giving six attempts;
        // after that it only logs.
        if (retryCount <= MAX_RETRIES) {
            retryCount++
            launch {
                // Exponential backoff: 2^retryCount seconds
                var pow = 1
                // Traced: the first retry raises retryCount to 1, so pow is 2 and the wait is 2000
                // ms; the sixth retry reaches 6, pow 64, 64000 ms.
                repeat(retryCount) { pow *= 2 }
                val delayTime = pow * 1000L
                // Resets and unbinds before waiting, so the forced rebind starts from a released
                // connection.
                resetService()
                delay(delayTime)
                bindService(true)
            }
        } else {
            Timber.e("Max retries reached for connecting Deja service {maxRetries: '$MAX_RETRIES'}")
        }
    }

    fun checkIsDefaultPaymentApp(activity: Activity) {
        // Prompts only when the device's default NFC payment handler is another app.
        if (physicalDevice.defaultNFCPaymentApp() == NFCPaymentApp.Other) {
            try {
                val intent = Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT")
                intent.putExtra("category", "payment")
                intent.putExtra("component", ComponentName(context.applicationContext, ContactlessEntryPoint::class.java))
                activity.startActivityForResult(intent, DEFAULT_PAYMENT_APP_REQUEST_CODE)
            } catch (e: Exception) {
                Timber.w(e,  "No Activity to handle request to change default payment app")
                FirebaseCrashlytics.getInstance().recordException(Exception("Exception when asking to set One4all as default app", e))
            }
        }
    }

    private val job = Job()

    /**
     * Main dispatcher plus one shared Job; cancelChildren on disconnect stops pending retries but
     * leaves the Job usable for later launches.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    suspend fun initEntryPoint() : DejaResult? {

        Timber.d("initEntryPoint")

        // Publishes the current status to observers first; the status is null when there is no
        // entry point.
        DejaReceiver.mpaStateChangeLiveData.postValue(DejaEvent.MpaStateChange(entryPoint?.mpaStatus))

        return when (entryPoint?.mpaStatus) {
            MpaStatus.STOPPED -> {
                // A stopped entry point initialises only when eligibility succeeds and alternative
                // CVM is approved; eligible goes straight to init; any other status, or no entry
                // point, yields null.
                when (val result = checkEligibility()) {
                    is Eligibility.Success -> {
                        if (result.isAlternativeCvmApproved) {
                            init()
                        } else {
                            DejaResult.Fail(
                                    Failure().apply {
                                        type = Failure.Type.UNSECURED_DEVICE
                                    }
                            )
                        }
                    }
                    else -> null
                }
            }
            MpaStatus.ELIGIBLE -> init()
            else -> null
        }
    }

    /**
     * Called when a connection to the Service has been established, with the [IBinder] of the
     * communication channel to the Service.
     *
     * @param service The [IBinder] of the Service's communication channel, which you can now make
     *   calls on.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Timber.e("onServiceConnected")
        try {
            // A binder of another type goes to the first handler; a null binder fails this
            // non-null cast and goes to the generic handler; both paths retry.
            val binder = service as ServiceEntryPoint.LocalBinder
            entryPoint = CbpEntryPoint()
            if (!accountStore.isLoggedIn) {
                reset()
            } else {
                refresh()
            }
            // Set only after reset or refresh succeeds; an exception thrown there triggers a retry
            // instead.
            isBound = true
            retryCount = 0

            DejaReceiver.mpaStateChangeLiveData.postValue(DejaEvent.MpaStateChange(entryPoint?.mpaStatus))
        } catch (e: ClassCastException) {
            val message = "Service was not an instance of Deja ServiceEntryPoint.LocalBinder class {service:'$service', retryCount: '$retryCount'}"
            Timber.e(e, message)
            FirebaseCrashlytics.getInstance().recordException(Exception(message, e))
            retryBinding()
        } catch (e: Exception) {
            val message = "Unexpected exception encountered when binding service {service:'$service'}, retryCount: '$retryCount'}"
            Timber.e(e, message)
            FirebaseCrashlytics.getInstance().recordException(Exception(message, e))
            retryBinding()
        }
    }

    /**
     * Called when a connection to the Service has been lost.  This typically
     * happens when the process hosting the service has crashed or been killed.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        Timber.e("Service has unexpectedly disconnected")
        isBound = false
        entryPoint = null

        coroutineContext.cancelChildren()
    }



    fun resetService() {
        Timber.d("resetService")

        reset()
        unbindService()
    }

    fun unbindService() {
        Timber.d("unbindService")

        // Cleared before unbinding, so a later bindService rebinds even if the call below fails.
        isBound = false

        try {
            context.applicationContext.unbindService(this)
        } catch (e: IllegalArgumentException) {
            Timber.e("unbindService : onError -> ${Log.getStackTraceString(e)}")
        }
    }
}
