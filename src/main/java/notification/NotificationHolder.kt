package notification

import android.app.Notification
import android.content.Context
import app.navigation.progress.RouteProgress

/**
 * Holds the ongoing notification of a navigation: shown under [notificationId] while the service
 * runs and updated with the route's progress.
 */
interface NotificationHolder {
    val notificationId: Int

    val notification: Notification

    fun refreshNotification(applicationContext: Context)

    fun updateNotification(routeProgress: RouteProgress)
}
