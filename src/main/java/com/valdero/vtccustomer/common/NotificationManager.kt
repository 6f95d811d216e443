/*
 * Helpers that post one local notification which opens MainActivity when tapped. pushNotification
 * builds the notification and, on Android 8.0 or newer, creates its channel through
 * createNotificationChannelIfNotExist before posting it.
 */
package com.valdero.vtccustomer.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valdero.vtccustomer.MainActivity
import com.valdero.vtccustomer.R

/**
 * A single fixed id means each new notification replaces the one before it rather than stacking.
 */
private const val NOTIFICATION_ID = 121

/**
 * Requires API 26 or newer, since it has no version check and the channel calls exist only from
 * Android 8.0.
 */
fun NotificationManager.createNotificationChannelIfNotExist(
    channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_HIGH
) {
    // An existing channel is left as it is, so a different name or importance passed later has no
    // effect.
    if (getNotificationChannel(channelId) != null) return
    createNotificationChannel(NotificationChannel(channelId, channelName, importance))
}

fun pushNotification(
    context: Context,
    channelId: String = "harbin",
    channelName: String = "Harbin",
    title: String,
    description: String? = null
) {
    // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call;
    // FLAG_IMMUTABLE is required on Android 12 and above.
    val pendingIntent: PendingIntent =
        Intent(context, MainActivity::class.java).let { notificationIntent ->
                PendingIntent.getActivity(
                    context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Suppress("DEPRECATION") val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_logo)
        .setContentTitle(title)
        .setContentText(description)
        .setContentIntent(pendingIntent)

    // The channel must exist before notify on Android 8.0 and above, or the notification is not
    // shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannelIfNotExist(channelId, channelName)
    }
    notificationManager.notify(NOTIFICATION_ID, notification.build())
}
