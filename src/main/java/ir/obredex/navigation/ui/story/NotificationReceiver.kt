/*
 * Handles taps and swipes on story reminder notifications. The companion builds broadcast
 * PendingIntents aimed at this receiver, carrying the notification id, story id, URI and a
 * dismissed flag. onReceive reads these back and reports an open or a dismissal to analytics. On a
 * tap it opens the URI in a new task, and in both cases it cancels the notification.
 */
package ir.obredex.navigation.ui.story

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import app.core.NavigationDataSource
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.util.immutableFlag

class NotificationReceiver : BroadcastReceiver() {
    @Inject
    lateinit var analyticsManager: NavigationDataSource

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before analyticsManager is read, since the lateinit field is unset until
        // injection.
        AndroidInjection.inject(this, context)

        // A missing id falls back to -1, which skips the cancel below.
        val notificationId = intent.getIntExtra("notification_id", -1)
        // Throws if the extra is absent; buildIntent always sets it.
        val storyId = intent.getStringExtra("story_id")!!
        val uri = intent.getStringExtra("uri")
        val isDismissed = intent.getBooleanExtra("is_dismissed", false)
        if (isDismissed) {
            analyticsManager.onStoryDismissed(storyId, uri)
        } else {
            analyticsManager.onStoryOpened(storyId, uri)

            val openUriIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(uri)
            )
            // Starting an activity from a receiver's context needs a new task.
            openUriIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(openUriIntent)
        }

        // The tapped or dismissed notification is removed explicitly by its id.
        if (notificationId != -1) {
            val manager = NotificationManagerCompat.from(context)
            manager.cancel(notificationId)
        }
    }

    companion object {
        /**
         * PendingIntent matching ignores extras. The separate request codes keep this intent and
         * the dismiss intent for the same story from resolving to one another.
         */
        fun getContentPendingIntent(context: Context, notificationId: Int, storyId: String, uri: String): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                3783,
                buildIntent(context, notificationId, storyId, uri, false),
                immutableFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        }

        fun getDismissPendingIntent(context: Context, notificationId: Int, storyId: String, uri: String): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                3782,
                buildIntent(context, notificationId, storyId, uri, true),
                immutableFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        }

        /**
         * A story-specific action makes intents for different stories unequal, so their
         * PendingIntents do not collide.
         */
        private fun buildIntent(
            context: Context,
            notificationId: Int,
            storyId: String,
            uri: String,
            isDismissed: Boolean
        ): Intent {
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.action = "story_notification_$storyId"
            intent.putExtra("notification_id", notificationId)
            intent.putExtra("story_id", storyId)
            intent.putExtra("uri", uri)
            intent.putExtra("is_dismissed", isDismissed)
            return intent
        }
    }
}
