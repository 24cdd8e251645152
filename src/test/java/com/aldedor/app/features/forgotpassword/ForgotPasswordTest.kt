package com.aldedor.app.features.forgotpassword

import androidx.fragment.app.FragmentActivity
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.features.alert.AlertDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import walletstub.WalletServer

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    @Test
    fun requestIsSentThenTheAlertShows() {
        val walkthrough = Launcher.start()
        Launcher.click(walkthrough, R.id.login)
        val login = Launcher.next(walkthrough)
        Launcher.click(login, R.id.btnForgotPassword)
        val forgot = Launcher.next(login) as FragmentActivity
        assertTrue(forgot is ForgotPasswordActivity)

        Launcher.type(forgot, R.id.etEmail, "anna@example.com")
        Launcher.click(forgot, R.id.btnResetPassword)
        Launcher.waitFor { forgot.supportFragmentManager.findFragmentByTag("alert_dialog_fragment") != null }
        assertTrue(AlertDialogFragment.isShowing)
    }
}
