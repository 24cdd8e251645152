/*
 * Acts as the launch entry point and hands off straight to the walkthrough screen.
 */
package com.aldedor.app.arch

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldedor.app.features.walkthrough.WalkthroughActivity

/**
 * Opens the walkthrough screen and closes itself.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WalkthroughActivity.start(this)
        // Because this finishes right away, pressing back from the walkthrough does not return
        // here.
        finish()
    }
}
