/*
 * Recognises the notifications deep link. The host must contain balad anywhere and the path must
 * be exactly /notifications, or tryToParse returns null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class NotificationsDeepLinkEntity : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): NotificationsDeepLinkEntity? {
            val host = intent.data?.host
            if (!(!host.isNullOrEmpty() && host.contains("balad")))
                return null
            val path = intent.data?.path
            if (!(!path.isNullOrEmpty() && path == "/notifications"))
                return null

            return NotificationsDeepLinkEntity()
        }
    }

}
