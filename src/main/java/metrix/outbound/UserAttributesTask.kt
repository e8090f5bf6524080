/*
 * Merges user attributes into userConfiguration.userAttributes with putAll, so existing keys take
 * the new values, but only if the map passes the SDK limits. Otherwise nothing is stored, and
 * warnings go to the SDK logger and the Android log.
 */
package metrix.outbound

import android.util.Log
import kotlin.jvm.functions.Function0
import metrix.logger.Logger

internal class UserAttributesTask(
    private val eventTracker: EventTracker,
    private val attributes: Map<String, String?>?,
) : Function0<Unit> {

    override fun invoke() {
        storeAttributes()
    }

    fun storeAttributes() {
        if (EventTracker.areAttributesValid(eventTracker, attributes ?: emptyMap())) {
            eventTracker.userConfiguration.userAttributes.putAll(attributes ?: emptyMap())
        } else {
            Logger.warn("Event", "User attributes exceed the limits. They will be ignored.")
            Log.w("Metrix", "User attributes exceed the Metrix limits. They will be ignored.")
        }
    }
}
