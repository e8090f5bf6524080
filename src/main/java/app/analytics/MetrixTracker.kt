/*
 * Wraps Metrix so that no calls reach it on devices where AppUtils.isLegacyTablet() is true.
 * initialize registers the attribution and user-id listeners, then sets android_id, is_tablet and
 * device_id as user attributes. sendEvent and setToken pass through to Metrix under the same
 * check.
 */
package app.analytics

import android.content.Context
import android.provider.Settings
import app.main.AppUtils
import ir.dorravo.Metrix

class MetrixTracker(private val context: Context, private val deviceInfo: DeviceInfo) {
    fun initialize() {
        if (!AppUtils.isLegacyTablet()) {
            // Attribution listener that stores the attribution ad name as a user attribute
            val attributionListener = MetrixAttributionListener()
            Metrix.setAttributionListener(attributionListener)

            // Listen for user ID changes
            val userIdListener = MetrixUserIdListener()
            Metrix.setUserIdListener(userIdListener)

            // If reading or setting the attributes throws, the stack trace is only printed; the
            // listeners registered above stay in place.
            try {
                // Set user attributes
                val userAttributes = mapOf(
                    "android_id" to Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ),
                    "is_tablet" to AppUtils.isTabletScreen(context).toString(),
                    "device_id" to deviceInfo.getPublicUniqueId()
                )
                Metrix.setUserAttributes(userAttributes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun sendEvent(event:String) {
        if (!AppUtils.isLegacyTablet()) {
            Metrix.trackEvent(event)
        }
    }
    fun setToken(token: String) {
        if (!AppUtils.isLegacyTablet()) {
            Metrix.setToken(token)
        }
    }
}
