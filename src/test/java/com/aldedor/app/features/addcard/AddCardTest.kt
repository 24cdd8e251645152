package com.aldedor.app.features.addcard

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.app.Launcher
import com.stripe.android.view.CardMultilineWidget
import com.tapadoo.alerter.Alert
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import walletstub.WalletServer

/** Adding a gift card: encrypted for the back-end stub, which keeps it, and it shows in the wallet. */
@RunWith(RobolectricTestRunner::class)
class AddCardTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    private fun enter(screen: Activity, number: String, expiry: String, cvc: String) {
        val input = screen.findViewById<CardMultilineWidget>(R.id.cardInput)
        input.cardNumberEditText.setText(number)
        input.expiryDateEditText.setText(expiry)
        input.cvcEditText.setText(cvc)
        if (cvc.isNotEmpty()) Launcher.waitFor { screen.findViewById<android.view.View>(R.id.btnNext).isEnabled }
        Launcher.click(screen, R.id.btnNext)
    }

    private fun alert(screen: Activity): String? =
        (screen.window.decorView as ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Alert>().lastOrNull()
                ?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()
        }

    @Test
    fun refusedThenAddedCardShowsInTheWallet() {
        val home = Launcher.logIn()
        val list = home.findViewById<RecyclerView>(R.id.cardList)
        Launcher.waitFor { list.adapter?.itemCount == 2 }
        Launcher.click(home, R.id.ivAddCard)
        val screen = Launcher.next(home)
        assertTrue(screen is AddCardActivity)

        enter(screen, "5399000011152004", "0927", "999")
        Launcher.waitFor { alert(screen) != null }
        val input = screen.findViewById<CardMultilineWidget>(R.id.cardInput)

        enter(screen, "5399000011152004", "0927", "304")
        Launcher.waitFor { screen.isFinishing }
        shadowOf(home).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        Launcher.waitFor { list.adapter?.itemCount == 3 }
    }

    @Test
    fun emptyCvvShowsItsMessage() {
        val home = Launcher.logIn()
        Launcher.click(home, R.id.ivAddCard)
        val screen = Launcher.next(home)
        enter(screen, "5399000011152004", "0927", "")
        Launcher.waitFor { alert(screen) != null }
        assertEquals(screen.getString(R.string.add_card_error_empty_cvv), alert(screen))
    }
}
