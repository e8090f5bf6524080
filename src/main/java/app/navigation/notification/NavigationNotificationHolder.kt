/*
 * Keeps the ongoing navigation notification and updates its text with the remaining time as route
 * progress arrives. A generic notification is built at construction and on each
 * refreshNotification. updateNotification formats the remaining duration into ETA text and posts
 * under one fixed id only when that text differs from the last one built. Every build writes
 * lastText, which is what that comparison relies on.
 */
package app.navigation.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import app.format.TimeFormatter
import app.format.TimeFormatter.FormattedTime
import app.navigation.progress.RouteProgress
import app.resources.ManeuverConstants
import app.resources.R
import notification.NavigationNotifications
import notification.NotificationHolder

class NavigationNotificationHolder(
    applicationContext: Context,
    private val pendingIntent: PendingIntent?
) : NotificationHolder {

    private val context = applicationContext
    private val notificationManager = applicationContext
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val etaFormat = applicationContext.getString(R.string.holder_eta)
    /**
     * Last text passed to buildNotification; it is compared with new ETA text to skip redundant
     * notify calls.
     */
    private var lastText = ""
    private var currentNotification: Notification = buildInitialNotification()

    init {
        NavigationNotifications.createChannel(
            applicationContext,
            notificationManager
        )
    }

    override val notificationId: Int
        get() = NOTIFICATION_ID

    override val notification: Notification
        get() = currentNotification

    override fun refreshNotification(applicationContext: Context) {
        // Rebuilding also resets lastText to the generic text, so the next ETA update differs and
        // gets posted; this method itself posts nothing.
        currentNotification = buildInitialNotification()
    }

    override fun updateNotification(routeProgress: RouteProgress) {
        val text = formatEtaText(routeProgress)
        if (isTextChanged(text)) {
            currentNotification = buildNotification(context, text, pendingIntent)
            notificationManager.notify(
                NOTIFICATION_ID,
                currentNotification
            )
        }
    }

    private fun buildInitialNotification(): Notification {
        return buildNotification(
            context,
            context.getString(R.string.navigation_notification)
        )
    }

    private fun buildNotification(
        context: Context,
        text: String,
        intent: PendingIntent? = null
    ): Notification {
        lastText = text
        return NavigationNotifications.buildNotification(
            context,
            text,
            intent,
            cancelActionIntent = Pair(
                ManeuverConstants.notificationIcon,
                context.getString(R.string.holder_title)
            )
        )
    }

    private fun formatEtaText(routeProgress: RouteProgress): String {
        val durationList =
            TimeFormatter.splitDuration(
                context,
                routeProgress.legProgress!!.remainingDuration
            )
        val separator = context.getString(R.string.remaining_time_separator)
        // The joined duration pieces fill the holder_eta format string.
        return String.format(etaFormat, FormattedTime.join(durationList, separator))
    }

    private fun isTextChanged(text: String) = text != lastText

    companion object {
        /**
         * A fixed id makes each notify replace the same notification rather than add a new one.
         */
        private const val NOTIFICATION_ID = 5678
    }
}
