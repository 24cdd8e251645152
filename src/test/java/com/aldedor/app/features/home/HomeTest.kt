package com.aldedor.app.features.home

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.features.alert.AlertDialogFragment
import com.aldedor.app.features.help.AppInfoActivity
import com.aldedor.app.features.help.FAQItemActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import walletstub.WalletServer

/** Home's tabs and the help tab, with the FAQ and alert files of the back-end stub; the update check; the support mail. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    @Test
    fun helpTabShowsFaqAlertAndAppInfo() {
        val home = Launcher.logIn()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomBar)
        Launcher.waitFor { tabs.getBadge(R.id.help)?.isVisible == true }

        tabs.selectedItemId = R.id.help
        Launcher.waitFor { home.findViewById<View>(R.id.faqSectionList) != null }
        val sections = home.findViewById<RecyclerView>(R.id.faqSectionList)
        Launcher.waitFor { (sections.adapter?.itemCount ?: 0) > 0 }
        Launcher.waitFor { home.findViewById<View>(R.id.tempAlertView).visibility == View.VISIBLE }

        sections.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Launcher.next(home) is FAQItemActivity)
        Launcher.click(home, R.id.ivHelp)
        assertTrue(Launcher.next(home) is AppInfoActivity)

        tabs.selectedItemId = R.id.my_cards
        Launcher.waitFor { home.findViewById<View>(R.id.faqSectionList) == null }
        assertEquals(R.id.my_cards, tabs.selectedItemId)
    }

    /**
     * Home's resume runs the update check: after Remote Config it asks Play for the update info.
     * Play is not on a Robolectric device, so Play Core answers "API not available" (-9), the
     * Remote Config branch is not reached and no update flow starts.
     */
    @Test
    fun updateCheckAsksPlayOnResume() {
        val home = Launcher.logIn()
        Launcher.waitFor { ShadowLog.getLogsForTag("PlayCore").any { "onError(-9)" in it.msg } }
        assertNull(shadowOf(home).lastIntentSenderRequest)
    }

    @Test
    fun fatalCardFetchOffersSupportMail() {
        server.brokenCardList = true
        val home = Launcher.logIn() as FragmentActivity
        var dialog: AlertDialog? = null
        Launcher.waitFor {
            dialog = home.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
                .firstOrNull { it.requireArguments().getString("state") == "FATAL_FAILED_LOADING_CARDS" }?.dialog as AlertDialog?
            dialog != null
        }
        dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(home.getString(R.string.home_snackbar_fatal_failed_loading_cards), Launcher.snackbar(home))
        Launcher.click(home, com.google.android.material.R.id.snackbar_action)

        val chooser = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("support@giftapp.example", mail.data!!.schemeSpecificPart)
        assertEquals("One4All app", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
