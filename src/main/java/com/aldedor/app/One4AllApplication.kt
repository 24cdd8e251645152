package com.aldedor.app

import android.app.Activity
import android.app.Application

/**
 * The application: the process-wide state that screens and services share.
 */
class One4AllApplication : Application() {

    /**
     * BaseActivity registers itself when resumed and clears the registration when paused.
     */
    fun setCurrentRegisteredActivity(activity: Activity?) {
        currentRegisteredActivity = activity
    }

    companion object {
        private var currentRegisteredActivity: Activity? = null

        /**
         * True while one of the app's screens is resumed.
         */
        fun isAppForegrounded(): Boolean = currentRegisteredActivity != null
    }
}
