/*
 * Posts a high-priority status notification with the given text, which opens HomeActivity when
 * tapped and dismisses itself. Each send registers the channel and then posts under the fixed ID
 * 0, so a newer notification replaces any one still shown.
 */
package com.aldedor.app.features.transaction

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.aldedor.R
import com.aldedor.app.features.home.HomeActivity

class TransactionNotification(private val messageBody: String) {

    companion object {
        const val NOTIFICATION_TRANSACTION_ID = 0
        const val CHANNEL_ID = "transaction_channel"
    }

    fun send(context: Context) {
        // With FLAG_ONE_SHOT the tap intent can fire only once, and FLAG_IMMUTABLE stops the
        // receiver from altering it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_TRANSACTION_ID,
            HomeActivity.asIntent(context),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationTitle = context.getString(R.string.oob_transaction_notification_title)

        val channelId = CHANNEL_ID
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notificationTitle)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_STATUS)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(
            channelId,
            notificationTitle,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The channel must exist before notify is called; recreating it with the same ID on later
        // calls does not add a second channel.
        notificationManager.createNotificationChannel(channel)

        notificationManager.notify(NOTIFICATION_TRANSACTION_ID, notificationBuilder.build())
    }

}
