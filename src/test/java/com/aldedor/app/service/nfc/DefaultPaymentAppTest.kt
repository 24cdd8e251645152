package com.aldedor.app.service.nfc

import android.content.ComponentName
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import com.aldedor.app.Launcher
import com.aldedor.app.service.DejaServiceInterface
import com.cysafen.cbp.application.ContactlessEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCardEmulation
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowPackageManager

/**
 * On a phone with NFC on whose default payment service is another app's, the home screen asks the
 * system to make the app's contactless service (ContactlessEntryPoint) the default payment service.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DefaultPaymentAppTest {

    @Test
    fun homeAsksToBecomeTheDefaultPaymentApp() {
        // The phone has NFC before the app starts (its device services read the adapter then).
        ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        ShadowCardEmulation.setDefaultServiceForCategory(
            ComponentName("other.wallet", "other.wallet.PaymentService"), CardEmulation.CATEGORY_PAYMENT)
        val server = Launcher.startServer()
        try {
            val home = Launcher.logIn()
            val asked = generateSequence { shadowOf(home).nextStartedActivityForResult }
                .first { it.intent.action == CardEmulation.ACTION_CHANGE_DEFAULT }
            assertEquals(DejaServiceInterface.DEFAULT_PAYMENT_APP_REQUEST_CODE, asked.requestCode)
            assertEquals(CardEmulation.CATEGORY_PAYMENT, asked.intent.getStringExtra(CardEmulation.EXTRA_CATEGORY))
            @Suppress("DEPRECATION")
            assertEquals(ComponentName(app, ContactlessEntryPoint::class.java),
                asked.intent.getParcelableExtra<ComponentName>(CardEmulation.EXTRA_SERVICE_COMPONENT))
        } finally {
            Launcher.stopServer(server)
        }
    }
}
