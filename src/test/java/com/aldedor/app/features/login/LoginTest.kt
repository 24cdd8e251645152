package com.aldedor.app.features.login

import android.app.Activity
import android.os.Looper
import com.aldedor.R
import com.aldedor.app.Launcher
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.app.features.onetimepassword.OneTimePasswordActivity
import com.aldedor.library.common.toolbox.hasEnabledBiometricLogin
import com.aldedor.library.common.toolbox.isLoggedIn
import com.aldedor.library.common.toolbox.isSoftLoggedOut
import com.aldedor.library.common.toolbox.loginFailCount
import com.aldedor.library.common.toolbox.prefs
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import walletstub.WalletServer

/** Walkthrough, log in and one-time password, from the app's start against the back-end stub. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var server: WalletServer

    @Before
    fun start() {
        server = Launcher.startServer()
    }

    @After
    fun stop() = Launcher.stopServer(server)

    private fun loginScreen(): Activity {
        val walkthrough = Launcher.start()
        Launcher.click(walkthrough, R.id.login)
        return Launcher.next(walkthrough).also { assertTrue(it is LoginActivity) }
    }

    private fun signIn(login: Activity, email: String, password: String) {
        Launcher.type(login, R.id.etEmail, email)
        Launcher.type(login, R.id.etPassword, password)
        Launcher.click(login, R.id.btnSignIn)
    }

    @Test
    fun logInWithCodeOpensHome() {
        val login = loginScreen()
        signIn(login, "anna@example.com", "Anna-pass-1")
        Launcher.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.cancelCurrentSession()
        val otp = Launcher.next(login)
        assertTrue(otp is OneTimePasswordActivity)
        assertFalse(otp.prefs.hasEnabledBiometricLogin)

        Launcher.type(otp, R.id.etCode, "123")
        Launcher.click(otp, R.id.btnContinue)
        assertEquals(otp.getString(R.string.otp_error_code_length), Launcher.snackbar(otp))

        Launcher.type(otp, R.id.etCode, "123456")
        Launcher.click(otp, R.id.btnContinue)
        assertTrue(Launcher.next(otp) is HomeActivity)
    }

    @Test
    fun emptyFieldAndRefusedPasswordShowTheirMessages() {
        val login = loginScreen()
        signIn(login, "", "x")
        assertEquals(login.getString(R.string.common_email_empty), Launcher.snackbar(login))
        // The first message's time runs out, so the next one is not queued behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        signIn(login, "anna@example.com", "wrong")
        Launcher.waitFor { login.prefs.loginFailCount == 1 }
        assertEquals(login.getString(R.string.common_sign_in_details_error), Launcher.snackbar(login))
    }

    @Test
    fun softLoggedOutUserLogsInAgainWithBiometrics() {
        val walkthrough = Launcher.logOut(Launcher.logIn())
        assertTrue(walkthrough.prefs.isSoftLoggedOut)
        Launcher.click(walkthrough, R.id.login)
        val login = Launcher.next(walkthrough)
        Launcher.approveBiometricPrompt()
        assertTrue(Launcher.next(login) is HomeActivity)
        assertFalse(login.prefs.isSoftLoggedOut)
    }

    @Test
    fun fiveFailuresInARowLogOutFully() {
        val walkthrough = Launcher.logOut(Launcher.logIn())
        Launcher.click(walkthrough, R.id.login)
        val login = Launcher.next(walkthrough)
        Launcher.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.cancelCurrentSession()
        repeat(4) {
            signIn(login, "anna@example.com", "wrong")
            Launcher.waitFor { login.prefs.loginFailCount == it + 1 }
        }
        assertTrue(login.prefs.isLoggedIn)
        signIn(login, "anna@example.com", "wrong")
        Launcher.waitFor { !login.prefs.isLoggedIn && !login.prefs.isSoftLoggedOut }
    }
}
