package com.aldedor.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aldedor.R
import com.aldedor.library.data.networking.ServerSetting
import java.io.File
import java.nio.file.Path
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import walletstub.WalletServer

/**
 * Starts the app as a phone's home screen does, and follows the screens that it opens.
 */
object Launcher {

    /** The launcher activity of the manifest, then each screen that it starts, to the first that stays. */
    fun start(): Activity {
        DeviceKeyStore.install()
        // Robolectric keeps statics from test to test, where a phone would start a new process. An earlier
        // test's snackbar would still be the current one, and a new snackbar that waits behind it is held
        // only weakly, so a garbage collection can drop it. A new manager has no snackbar yet.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun follow(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        return if (activity.isFinishing && next != null) follow(next) else activity
    }

    /** Saves what the activity shows as a PNG under target/. */
    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The back-end stub on a free port of this machine, with the app pointed at it. */
    fun startServer(): WalletServer = WalletServer.start(0, Path.of("stubs/server/wallet-data.json")).also {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${it.port()}")
    }

    fun stopServer(server: WalletServer) {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /** Runs the main looper until [done] holds: the app's calls run on other threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The screen that [activity] started last, once it has started one. */
    fun next(activity: Activity): Activity {
        var intent: Intent? = null
        waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return follow(intent!!)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    /** The text of the snackbar that the screen shows, once it shows one. */
    fun snackbar(activity: Activity): String {
        var text: TextView? = null
        waitFor {
            text = activity.window.decorView.findViewById(com.google.android.material.R.id.snackbar_text)
            text != null
        }
        return text!!.text.toString()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** Approves the biometric prompt once the screen shows it. */
    fun approveBiometricPrompt() {
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    /** Walkthrough, log in (biometric login accepted) and one-time code, to the home screen. */
    fun logIn(email: String = "anna@example.com", password: String = "Anna-pass-1", code: String = "123456"): Activity {
        val walkthrough = start()
        click(walkthrough, R.id.login)
        val login = next(walkthrough)
        type(login, R.id.etEmail, email)
        type(login, R.id.etPassword, password)
        click(login, R.id.btnSignIn)
        approveBiometricPrompt()
        val otp = next(login)
        type(otp, R.id.etCode, code)
        click(otp, R.id.btnContinue)
        return next(otp)
    }

    /** Profile, then log out: a soft log-out, back at the walkthrough. */
    fun logOut(home: Activity): Activity {
        click(home, R.id.ivAccount)
        val profile = next(home)
        click(profile, R.id.btnLogout)
        return next(profile)
    }
}
