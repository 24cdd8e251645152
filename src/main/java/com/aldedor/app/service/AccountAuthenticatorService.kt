/*
 * Returns the binder of an AccountAuthenticator, built over this service, to any client that
 * binds.
 */
package com.aldedor.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AccountAuthenticatorService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return AccountAuthenticator(this).iBinder
    }

}
