package com.aldedor.app.features.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.features.help.AppInfoActivity
import com.aldedor.app.features.help.FAQItemActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import walletstub.WalletServer

/** Home's tabs and the help tab, with the FAQ and alert files of the back-end stub. */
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
}
