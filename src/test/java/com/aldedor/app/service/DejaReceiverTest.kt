package com.aldedor.app.service

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.features.PaymentResultDialog
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.library.data.persistence.entities.DejaCardConcise
import com.cysafen.cbp.generic.broadcast.Event
import com.cysafen.cbp.generic.broadcast.EventCause
import com.cysafen.cbp.wallet.common.model.CardStatus
import dagger.android.AndroidInjection
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import walletstub.WalletServer

/** The SDK's broadcasts, sent to the app as the SDK sends them, and what the app's receiver does with each. */
@RunWith(RobolectricTestRunner::class)
class DejaReceiverTest {

    private lateinit var server: WalletServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = Launcher.startServer()
        // Earlier tests' screens are never destroyed here, and the first observer takes a single event.
        dropObservers(DejaReceiver.payResult)
    }

    @After
    fun stop() {
        // The receiver keeps the last compromise for the process; later tests start from a sound phone.
        DejaReceiver.mobileCompromised.value = null
        DejaServiceInterface.isBound = false
        Launcher.stopServer(server)
    }

    private fun <T> dropObservers(data: LiveData<T>) {
        @Suppress("UNCHECKED_CAST")
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(data) as Iterable<Map.Entry<Observer<in T>, *>>
        observers.map { it.key }.forEach(data::removeObserver)
    }

    private fun send(type: Event, extras: Bundle = Bundle()) {
        app.sendBroadcast(Intent("com.cysafen.cbp.generic.broadcast.EVENT").setPackage(app.packageName)
            .putExtra("TYPE", type as Parcelable).putExtras(extras))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog that the fragment tagged [tag] shows, on the screen or in one of its fragments. */
    private fun dialog(fm: FragmentManager, tag: String): Dialog? = (fm.findFragmentByTag(tag) as DialogFragment?)?.dialog
        ?: fm.fragments.firstNotNullOfOrNull { dialog(it.childFragmentManager, tag) }

    private fun text(dialog: Dialog?, id: Int) = dialog!!.findViewById<TextView>(id).text.toString()

    @Test
    fun paymentResultsAndAuthenticationReachTheHomeScreen() {
        val home = (Launcher.logIn() as FragmentActivity).supportFragmentManager
        val payment = PaymentResultDialog::class.java.canonicalName!!
        // The SDK's service, which stops at its hidden string tables here, as if it were bound.
        DejaServiceInterface.isBound = true
        send(Event.PAY_OK, bundleOf("CAUSE" to EventCause.PAYMENT_CONTACTLESS, "AMOUNT" to "000000000850", "CURRENCY_CODE" to "0978"))
        assertEquals(app.getString(R.string.payment_result_transaction_complete), text(dialog(home, payment), R.id.tvTitle))
        assertTrue(text(dialog(home, payment), R.id.tvAmount).contains("8.50"))
        send(Event.PAY_KO, bundleOf("CAUSE" to EventCause.RF_LINK_LOSS_DURING_PAYMENT))
        assertEquals(app.getString(R.string.event_pay_failure_link_loss), text(dialog(home, payment), R.id.tvMessage))

        send(Event.AUTHENTICATION_REQUIRED)
        val wallet = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, wallet.component!!.className)
        assertEquals(HomeActivity.AUTH_REQUIRED, wallet.getStringExtra(HomeActivity.REASON))
    }

    @Test
    fun compromisedPhoneCannotLogInAndCardStateIsWrittenToRoom() {
        val walkthrough = Launcher.start()
        Launcher.click(walkthrough, R.id.login)
        val login = Launcher.next(walkthrough)
        send(Event.MOBILE_COMPROMISED, bundleOf("CAUSE" to "1D0006"))
        Launcher.type(login, R.id.etEmail, "anna@example.com")
        Launcher.type(login, R.id.etPassword, "Anna-pass-1")
        Launcher.click(login, R.id.btnSignIn)
        assertEquals(app.getString(R.string.common_mobile_compromised, DejaEvent.MobileCompromised.ADB_CAUSE), Launcher.snackbar(login))
        assertTrue(login.findViewById<View>(R.id.btnSignIn).isEnabled)

        // The app's own database, as it hands it to the receiver; Room is not queried on the main thread.
        val dao = DejaReceiver().also { AndroidInjection.inject(it, app) }.db.dejaCardConciseDao()
        thread { dao.insertAll(listOf(DejaCardConcise("dc-1", "2001", null, CardStatus.CL_READY, false, true))) }.join()
        send(Event.CARD_STATE_CHANGED, bundleOf("DC_ID" to "dc-1", "CAUSE" to CardStatus.SUSPENDED, "TOKEN_NUMBER" to "4000123412342001"))
        assertEquals("2001", DejaReceiver.cardStateChange.value!!.lastFourDigit)
        var status: CardStatus? = null
        Launcher.waitFor { thread { status = dao.fetchById("dc-1").cardStatus }.join(); status == CardStatus.SUSPENDED }
    }
}
