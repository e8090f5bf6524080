/*
 * Builds the ongoing navigation notification and creates its channel. Both use the same channel
 * id, so createChannel should run before the notification is posted on Android O or later.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import ir.obredex.R
import ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver

object NavigationNotifications {
    private const val NAVIGATION_NOTIFICATION_CHANNEL = "NAVIGATION_NOTIFICATION_CHANNEL_2"

    fun buildNotification(
        applicationContext: Context,
        title: String,
        pendingIntent: PendingIntent?,
        cancelActionIntent: Pair<Int, CharSequence>?
    ): Notification {
        // The notification is ongoing, public on the lock screen and at maximum priority, and
        // shows no timestamp. On Android O or later the channel's low importance controls how it
        // is shown instead.
        val builder = NotificationCompat.Builder(applicationContext, NAVIGATION_NOTIFICATION_CHANNEL)
            .setCategory("service")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ID)
            .setContentTitle(title)
            .setShowWhen(false)
            .setOngoing(true)
        pendingIntent?.also {
            builder.setContentIntent(it)
        }
        // The pair holds the icon resource and the action title. The action's intent always comes
        // from NavigationServiceBroadcastReceiver, whatever the caller passes.
        cancelActionIntent?.also { (icon, actionTitle) ->
            val cancelAction = NotificationCompat.Action.Builder(
                icon, actionTitle, NavigationServiceBroadcastReceiver.createPendingIntent(
                    applicationContext
                )
            ).build()
            builder.addAction(cancelAction)
        }
        return builder.build()
    }

    fun createChannel(
        applicationContext: Context,
        notificationManager: NotificationManager
    ) {
        // Channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NAVIGATION_NOTIFICATION_CHANNEL,
                    applicationContext.getString(R.string.ID),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    // A null sound keeps the channel silent.
                    setSound(null, null)
                }
            )
        }
    }
}
