package com.aldedor.app.features.wallet

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.custom.CardOverlay
import com.aldedor.app.custom.CardSwitch
import com.aldedor.app.custom.CardView
import com.aldedor.app.custom.GiftCardCarouselItem
import com.aldedor.app.custom.ViewState
import com.aldedor.app.features.transactionlist.TransactionListFragment
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import walletstub.WalletServer

/** The wallet tab: the user's cards from the back-end stub and what can be done with them. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    private fun cards(home: Activity): RecyclerView = home.findViewById<RecyclerView>(R.id.cardList).also { list ->
        Launcher.waitFor { (list.adapter?.itemCount ?: 0) >= 2 && list.findViewHolderForAdapterPosition(0) != null }
    }

    private fun card(home: Activity, position: Int): View = cards(home).findViewHolderForAdapterPosition(position)!!.itemView

    /** The fragment of that type that the home screen shows, in the tabs' navigation hosts. */
    private fun <T : Fragment> shown(home: Activity, type: Class<T>): T? {
        fun search(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isResumed) it else search(it.childFragmentManager.fragments)
        }
        return type.cast(search((home as FragmentActivity).supportFragmentManager.fragments))
    }

    @Test
    fun cardsShowThenDetailsAndPinAfterApproval() {
        val home = Launcher.logIn()
        assertEquals("**** 2001", card(home, 0).findViewById<TextView>(R.id.tvLastFourDigits).text.toString())
        assertEquals("€37.50", card(home, 0).findViewById<TextView>(R.id.tvBalance).text.toString())

        card(home, 0).findViewById<View>(R.id.ivRevealDetails).performClick()
        Launcher.approveBiometricPrompt()
        Launcher.waitFor { card(home, 0).findViewById<TextView>(R.id.tvCardNumberRevealed).text.toString() == "5399000011182001" }

        Launcher.click(home, R.id.btnShowPin)
        Launcher.approveBiometricPrompt()
        val pin = { (shown(home, WalletFragment::class.java)!!.childFragmentManager.findFragmentByTag(CardPinDialog.tag) as CardPinDialog?)?.dialog }
        Launcher.waitFor { pin()?.findViewById<TextView>(R.id.tvCardPinValue)?.text.toString() == "4821" }
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(null, pin())
    }

    /** A back end may send the expiry with any time of day; a suspended card says so on its front. */
    @Test
    fun revealedExpiryAtAnyTimeAndSuspendedText() {
        val home = Launcher.logIn()
        val card = One4AllCard(MonsoonCardConcise("2001", "fis-2001", 37.5f, "EUR", "", false, "", "", true))
        val view = CardView(home)
        view.bindGiftCard(GiftCardCarouselItem.GiftCard(card, ViewState.CardFront(CardOverlay.Revealed("Thu Sep 30 23:59:59 GMT 2027", "5399000011182001", "123"))))
        assertEquals(home.getString(R.string.card_expiry_placeholder, "09/27"), view.findViewById<TextView>(R.id.tvExpiryRevealed).text.toString())
        view.bindGiftCard(GiftCardCarouselItem.GiftCard(card, ViewState.CardFront(CardOverlay.Suspended)))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvSuspended).visibility)
    }

    /** After the refresh each card not yet in the SDK's wallet is tried; with no SDK bound, each says so. */
    @Test
    fun cardsNotInThePaymentWalletSayTheyCouldNotBeAdded() {
        val home = Launcher.logIn()
        val failed = home.getString(R.string.wallet_add_to_wallet_failed)
        Launcher.waitFor {
            (0..1).all { card(home, it).findViewById<TextView>(R.id.tvSuspended).let { it.isShown && it.text.toString() == failed } }
        }
    }

    /** The default card is set by the SDK; with none bound, the generic error shows and the switch turns back off. */
    @Test
    fun defaultCardThatTheSdkDoesNotSetTurnsItsSwitchBackOff() {
        val home = Launcher.logIn()
        cards(home)
        val switch = home.findViewById<CardSwitch>(R.id.switchDefaultCard).switch
        switch.isChecked = true
        assertEquals(home.getString(R.string.common_error_generic), Launcher.snackbar(home))
        Launcher.waitFor { !switch.isChecked }
    }

    @Test
    fun hiddenCardShowsAgainAndTransactionsOpen() {
        val home = Launcher.logIn()
        val fragment = shown(home, WalletFragment::class.java)!!
        cards(home)
        fragment.onSnapPositionChange(1)
        Launcher.click(home, R.id.btnHideCard)
        Launcher.waitFor { cards(home).adapter!!.itemCount == 2 && card(home, 1).findViewById<View>(R.id.tvLastFourDigits) == null }
        fragment.onSnapPositionChange(1)
        val hidden = home.findViewById<RecyclerView>(R.id.footerList)
        Launcher.waitFor { hidden.findViewHolderForAdapterPosition(0) != null }
        hidden.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CompoundButton>(R.id.switchUnHide).isChecked = true
        Launcher.waitFor { cards(home).adapter!!.itemCount == 2 && card(home, 1).findViewById<View>(R.id.tvLastFourDigits) != null }

        fragment.onSnapPositionChange(0)
        Launcher.waitFor { home.findViewById<View>(R.id.tvSeeAllTransactions).isShown }
        Launcher.click(home, R.id.tvSeeAllTransactions)
        Launcher.waitFor { shown(home, TransactionListFragment::class.java) != null }
        val list = shown(home, TransactionListFragment::class.java)!!.requireView()
        assertEquals("Balance: €37.50", list.findViewById<TextView>(R.id.tvBalance).text.toString())
        val rows = list.findViewById<RecyclerView>(R.id.transactionList)
        Launcher.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        val header = { i: Int -> (rows.findViewHolderForAdapterPosition(i)!!.itemView as? TextView)?.text.toString() }
        assertEquals(listOf("Friday 3 May 2024", "Wednesday 1 May 2024"), listOf(header(0), header(2)))
    }
}

