/*
 * Builds the reminder notification for a SaveForLater command. On Android O and later it first
 * registers the reminder channel. The notification shows the command's title and subtitle. Its
 * content and delete intents both point to NotificationReceiver and carry id 8349, so either path
 * can cancel it.
 */
package ir.obredex.navigation.ui.story

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import ir.obredex.domain.entity.evritra.EvriTraEntity
import resources.R

/**
 * Creates the reminder notification for a story that was saved for later.
 */
fun createNotification(
    context: Context,
    later: EvriTraEntity.Action.ActionEntity.Command.SaveForLater
): Notification {
    return buildNotification(context, later)
}

/**
 * Creates the notification channel.
 *
 * @return channelId for use when building the notification
 */
private fun createNotificationChannel(
    context: Context,
    channelId: String,
    channelDescription: String
): String {
    // Calling this on every build is allowed; for an existing id Android keeps the channel and its
    // importance.
    val notificationChannel =
        NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_DEFAULT)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(notificationChannel)
    return channelId
}

/**
 * Builds the reminder notification; opening it shows the story's uri and both
 * opening and dismissing it are reported through [NotificationReceiver].
 */
private fun buildNotification(
    context: Context,
    data: EvriTraEntity.Action.ActionEntity.Command.SaveForLater
): Notification {
    var notificationChannelId = ""
    // Notification channels exist only from Android O.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelName = context.getString(R.string.notification_channel_reminder)
        notificationChannelId =
            createNotificationChannel(context, "navigation_story_action_reminder", channelName)
    }
    val storyId = data.storyId
    val notificationUri = data.notificationUri
    return NotificationCompat.Builder(context, notificationChannelId)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(data.notificationTitle)
        .setContentText(data.notificationSubtitle)
        .setCategory(NotificationCompat.CATEGORY_REMINDER)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(
            NotificationReceiver.getContentPendingIntent(
                context,
                8349,
                storyId,
                notificationUri
            )
        )
        .setDeleteIntent(
            NotificationReceiver.getDismissPendingIntent(
                context,
                8349,
                storyId,
                notificationUri
            )
        )
        .build()
}
