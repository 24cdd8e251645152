package com.aldedor.app.features.walkthrough

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.features.login.LoginActivity

/**
 * The first screen a user sees: what the app does, and the way on to log in.
 */
class WalkthroughActivity : BaseActivity() {

    companion object {
        /**
         * Started from activities, receivers and the application alike; outside an activity the
         * screen needs a task of its own.
         */
        fun start(context: Context) {
            context.startActivity(intent(context))
        }

        /**
         * Ends the session's screens: the walkthrough becomes the only screen of a new task.
         */
        fun forceLogout(context: Context) {
            context.startActivity(
                intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        private fun intent(context: Context) = Intent(context, WalkthroughActivity::class.java).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
        findViewById<android.view.View>(R.id.login).setOnClickListener { LoginActivity.start(this) }
    }
}
