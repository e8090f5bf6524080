package ir.obredex.domain.entity

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A push notification as shown and kept in the notification list. action tells how meta is
 * opened: "open_url" opens meta outside the app, any other action opens it as a link inside the
 * app. permanent notifications are saved to the list.
 */
data class NotificationDataEntity(
    val id: Int?,
    val title: String?,
    val body: String?,
    val action: String?,
    val meta: String?,
    val imageUrl: String?,
    val permanent: Boolean = true
) {
    /**
     * A notification needs some text to show.
     */
    fun isValid(): Boolean = !title.isNullOrBlank() || !body.isNullOrBlank()

    /**
     * Whether meta opens inside the app, and the intent that opens it; no meta gives no intent.
     */
    fun onOpenNotificationInAppOrNot(context: Context): Pair<Boolean, Intent?> {
        if (meta.isNullOrBlank()) return false to null
        val uri = Uri.parse(meta)
        return if (action == ACTION_OPEN_URL) {
            false to Intent(Intent.ACTION_VIEW, uri)
        } else {
            true to Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        }
    }

    companion object {
        const val ACTION_OPEN_URL = "open_url"
    }
}
