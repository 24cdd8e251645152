package com.aldedor.app.features.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.features.marketing.MarketingMessagesActivity
import com.aldedor.app.features.profile.chooseregion.ChooseRegionActivity
import com.aldedor.app.features.webview.WebViewActivity
import com.aldedor.library.common.toolbox.Region
import com.aldedor.library.common.toolbox.hasEnabledBiometricLogin
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.common.toolbox.region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import walletstub.WalletServer

/** The profile screen and the screens it opens, against the back-end stub. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    private fun profile(): Activity {
        val home = Launcher.logIn()
        Launcher.click(home, R.id.ivAccount)
        return Launcher.next(home).also { assertTrue(it is ProfileActivity) }
    }

    @Test
    fun showsTheUserAndOpensLinksAndRegions() {
        val profile = profile()
        assertEquals("anna@example.com", profile.findViewById<TextView>(R.id.tvEmail).text.toString())
        assertTrue(profile.prefs.hasEnabledBiometricLogin)
        Launcher.click(profile, R.id.btnBiometricLogin)
        assertFalse(profile.prefs.hasEnabledBiometricLogin)

        Launcher.click(profile, R.id.btnChangePassword)
        assertEquals(Intent.ACTION_VIEW, shadowOf(profile).nextStartedActivity.action)
        Launcher.click(profile, R.id.btnTermsOfUse)
        assertTrue(Launcher.next(profile) is WebViewActivity)

        Launcher.click(profile, R.id.btnRegion)
        val regions = Launcher.next(profile)
        assertTrue(regions is ChooseRegionActivity)
        val group = regions.findViewById<RadioGroup>(R.id.rgRegions)
        group.getChildAt(Region.toList().indexOf(Region.Netherlands)).performClick()
        assertEquals(Region.Netherlands, regions.prefs.region)
        assertTrue(regions.isFinishing)
    }

    @Test
    fun marketingSubscriptionsAreReadAndSavedOnTheBackEnd() {
        Timber.plant(Timber.DebugTree())
        val profile = profile()
        Launcher.click(profile, R.id.btnMarketingMessages)
        val first = Launcher.next(profile)
        assertTrue(first is MarketingMessagesActivity)
        val email = { a: Activity -> a.findViewById<CompoundButton>(R.id.switchEmail) }
        val sms = { a: Activity -> a.findViewById<CompoundButton>(R.id.switchSMS) }
        // Each save that the back end answers logs; showing the fetched EMAIL saves nothing.
        val saves = { ShadowLog.getLogs().count { it.msg == "Updated subscriptions" } }
        Launcher.waitFor { email(first).isChecked }
        assertFalse(sms(first).isChecked)
        sms(first).isChecked = true
        Launcher.waitFor { saves() == 1 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, saves())
        first.finish()

        Launcher.click(profile, R.id.btnMarketingMessages)
        val again = Launcher.next(profile)
        Launcher.waitFor { sms(again).isChecked }
        assertTrue(email(again).isChecked)
        Timber.uprootAll()
    }
}
