package com.aldedor.app.toolbox.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets this app post notifications at all (channels are not looked at).
 */
@JvmName("areNotificationsEnabled")
fun Context.isNotificationEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

fun isNotificationEnabled(context: Context): Boolean = context.isNotificationEnabled()

/**
 * Opens [url] in the browser, or in whichever app handles that link.
 */
fun createBrowserIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
