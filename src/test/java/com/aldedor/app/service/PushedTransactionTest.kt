package com.aldedor.app.service

import android.widget.TextView
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.features.transaction.approval.TransactionActivity
import com.aldedor.app.features.transaction.feedback.FeedbackActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import walletstub.WalletServer

/** A transaction pushed while the app is open shows at once; approving it posts the decision. A new token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PushedTransactionTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    @Test
    fun pushedTransactionIsShownAndApproved() {
        Launcher.logIn()
        val expireAt = System.currentTimeMillis() / 1000 + 60
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "userId" to "u-1001", "rsaSessionId" to "rsa-7", "issuerSessionId" to "iss-7",
            "timestamp" to "${expireAt - 60}", "expireAt" to "$expireAt", "merchantName" to "Corner Books",
            "amount" to "8.50", "currency" to "EUR", "lastFourDigits" to "2001"
        )).build()
        Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(message)

        val app = RuntimeEnvironment.getApplication()
        val screen = Launcher.follow(shadowOf(app).nextStartedActivity)
        assertTrue(screen is TransactionActivity)
        assertTrue(screen.findViewById<TextView>(R.id.tvTitle).text.contains("Corner Books"))
        Launcher.click(screen, R.id.btnApprove)
        assertTrue(Launcher.next(screen) is FeedbackActivity)
    }

    @Test
    fun newTokenIsPushedToTheServer() {
        Launcher.logIn()
        Robolectric.setupService(FirebaseMessageService::class.java).onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", server.deviceToken("u-1001"))
    }
}
