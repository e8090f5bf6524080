/*
 * Checks a custom event's attributes against the SDK limits. If they pass, it posts a CUSTOM event
 * with a new id, the current session id and number, the current time, WHENEVER priority, the slug
 * and the attributes. Null attributes are treated as an empty map. If the attributes fail, the
 * event is dropped and reported to both the SDK logger and the Android log.
 */
package metrix.outbound

import android.util.Log
import device.IdGenerator
import ir.dorravo.messaging.CustomEvent
import kotlin.jvm.functions.Function0
import metrix.event.EventType
import metrix.event.Priority
import metrix.logger.Logger

internal class CustomEventTask(
    private val eventTracker: EventTracker,
    private val attributes: Map<String, String>?,
    private val slug: String
) : Function0<Unit> {

    /**
     * Lets the task run wherever a Function0 is accepted.
     */
    override fun invoke() {
        trackCustomEvent()
    }

    fun trackCustomEvent() {
        if (EventTracker.areAttributesValid(eventTracker, attributes ?: emptyMap())) {
            Logger.info("Event", "New custom event received", "Slug" to slug, "Attributes" to attributes)
            eventTracker.postOffice.sendEvent(
                CustomEvent(
                    EventType.CUSTOM,
                    IdGenerator.generateId(12),
                    eventTracker.sessionIdProvider.sessionId,
                    eventTracker.sessionIdProvider.sessionNumber,
                    eventTracker.timeProvider.now(),
                    Priority.WHENEVER,
                    slug,
                    attributes ?: emptyMap(),
                    emptyMap()
                )
            )
        } else {
            Logger.warn("Event", "Event attributes exceed the limits. The event will be ignored", "EventName" to slug)
            Log.w("Metrix", "Event attributes exceed the Metrix limits. The event will be ignored. Event slug: $slug")
        }
    }
}
