/*
 * Receives broadcasts that carry an Event under the TYPE extra and fans them out to the app. Every
 * broadcast is reported through Firebase.Event.dejaEvent, and its extras are dumped to the log.
 * Most event types are wrapped in a DejaEvent and posted to one of the companion's live data
 * holders for observers elsewhere. Authentication and payment events also open either the home
 * wallet screen or the walkthrough, depending on whether DejaServiceInterface is bound. Card state
 * changes are also written to the database on a background coroutine.
 */
package com.aldedor.app.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.cysafen.cbp.generic.broadcast.Event
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.app.features.walkthrough.WalkthroughActivity
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.SingleLiveEvent
import com.aldedor.library.data.persistence.One4AllDatabase
import dagger.android.AndroidInjection
import dagger.android.DaggerBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class DejaReceiver : DaggerBroadcastReceiver() {

    companion object {

        /**
         * Companion holders are shared by every receiver instance. Each one is fed by a single
         * branch of onReceive.
         */
        val cardStateChange = SingleLiveEvent<DejaEvent.CardStateChange>()
        val cvmSettingRequired = SingleLiveEvent<DejaEvent.CvmSetting>()
        val replenishmentDone = SingleLiveEvent<DejaEvent.ReplenishmentDone>()
        val payResult = SingleLiveEvent<DejaEvent.Pay>()

        val mobileCompromised = SingleLiveEvent<DejaEvent.MobileCompromised>()

        // Only posts when the MPA state actually changes
        val mpaStateChangeLiveData = object : MutableLiveData<DejaEvent.MpaStateChange?>() {
            // Compares against the value currently held, using MpaStateChange equality, so a
            // repeated identical state is neither posted nor logged.
            override fun postValue(value: DejaEvent.MpaStateChange?) {
                if (value != this.value) {
                    super.postValue(value)
                    Timber.d("mpaStatus -> $value")
                }
            }
        }

    }

    @Inject
    lateinit var db: One4AllDatabase
    /**
     * Lazy, so a scope is created only once a card state change needs a database write.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // db must be injected before the card state branch reads it.
        AndroidInjection.inject(this, context)

        // API 33 added the typed getParcelableExtra. Older versions fall back to the deprecated
        // untyped call and a cast, which yields null when the extra is missing.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("TYPE", Event::class.java)
        else
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("TYPE") as Event?

        Firebase.Event.dejaEvent(context, type?.name)

        // Builds a readable dump with an opening brace, then one "key : value" line per extra,
        // then a closing brace.
        val sb = StringBuilder("{\n")
        Timber.d("onReceive : type -> $type")
        intent.extras?.keySet()?.forEach {
            sb.append("  $it : ${intent.extras?.get(it)}\n")
        }
        sb.append("}")
        Timber.e("$sb")

        // A null or unlisted type matches the empty else branch, so only the analytics call and
        // logging happen.
        when (type) {

            Event.AUTHENTICATION_REQUIRED -> {
                // The wallet opens only while the service is bound. Otherwise the user is sent to
                // the walkthrough.
                if (DejaServiceInterface.isBound) {
                    HomeActivity.openWalletForAuth(context)
                } else {
                    WalkthroughActivity.start(context)
                }
            }

            Event.MOBILE_COMPROMISED -> {
                mobileCompromised.postValue(DejaEvent.MobileCompromised(intent))
            }

            Event.MPA_STATE_CHANGE -> {
                mpaStateChangeLiveData.postValue(DejaEvent.MpaStateChange(intent))
            }

            Event.CARD_STATE_CHANGED -> {
                Timber.d("CARD_STATE_CHANGED")
                val cardStateChange = DejaEvent.CardStateChange(intent)
                // The database update needs both the card id and the cause. The event is still
                // posted to observers when either is null.
                if (cardStateChange.dcId != null && cardStateChange.cause != null) {
                    // Runs on the Default dispatcher, so onReceive returns without waiting for the
                    // write.
                    scope.launch {
                        db.dejaCardConciseDao()
                            .updateCardStatus(cardStateChange.dcId, cardStateChange.cause)
                    }
                }
                // Qualified with the class name because the local val above shadows the companion
                // holder.
                DejaReceiver.cardStateChange.postValue(cardStateChange)
            }

            Event.CVM_SETTING_REQUIRED -> {
                cvmSettingRequired.postValue(DejaEvent.CvmSetting(intent))
            }

            Event.PAY_KO -> {

                if (DejaServiceInterface.isBound) {
                    HomeActivity.openWalletForPayResult(context)
                } else {
                    WalkthroughActivity.start(context)
                }
                // Unlike Success, Failure is built with the context as well as the intent.
                val payResult = DejaEvent.Pay.Failure(intent, context)

                // The failure cause comes from eventCause, while success reads cause. Either may
                // be null, and its name is then passed on as null.
                Firebase.Event.payResult(context, "failure", payResult.eventCause?.name)
                DejaReceiver.payResult.postValue(payResult)

            }

            Event.PAY_OK -> {

                if (DejaServiceInterface.isBound) {
                    HomeActivity.openWalletForPayResult(context)
                } else {
                    WalkthroughActivity.start(context)
                }
                val payResult = DejaEvent.Pay.Success(intent)

                Firebase.Event.payResult(context, "success", payResult.cause?.name)

                DejaReceiver.payResult.postValue(payResult)

            }

            Event.REPLENISHMENT_DONE -> {
                DejaReceiver.replenishmentDone.postValue(DejaEvent.ReplenishmentDone(intent))
            }

            else -> {}

        }

    }

}
