package com.aldedor.app.service

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import com.aldedor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class AccountAuthenticatorTest {

    /** Finds the app's authenticator as the system's account manager does, for the type AccountStore uses. */
    @Test
    fun systemFindsTheAuthenticatorOfTheAccountType() {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager
            .queryIntentServices(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName), PackageManager.GET_META_DATA)
            .single().serviceInfo
        val xml = service.loadXmlMetaData(app.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)
        while (xml.next() != XmlPullParser.START_TAG) continue
        assertEquals("account-authenticator", xml.name)
        val type = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0)
        assertEquals(app.getString(R.string.authenticator_account_type), app.getString(type))

        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(service.name) as Class<Service>
        val binder = Robolectric.buildService(serviceClass).create().get()
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        assertNotNull(binder)
    }
}
