/*
 * Events as the SDK stores them, each with an id, a time and a send priority. The session events
 * also carry the session id and number. Every class except CustomEvent has a default type.
 * SessionStopEvent and SystemEvent take their priority from a severity field.
 */
package ir.dorravo.messaging

import device.MetrixTime
import metrix.event.EventType
import metrix.event.Priority
import metrix.event.SystemEventName
import metrix.outbound.Event

internal class SessionStartEvent(
    override val type: EventType = EventType.SESSION_START,
    override val id: String,
    val sessionId: String,
    val sessionNumber: Int,
    override val time: MetrixTime,
    override val priority: Priority
) : Event()

internal class SessionStopEvent(
    override val id: String,
    val sessionId: String,
    val sessionNumber: Int,
    override val time: MetrixTime,
    val severity: Priority,
    override val type: EventType = EventType.SESSION_STOP,
    val flowIds: List<String>,
    val sessionDuration: Long
) : Event() {
    /**
     * Computed on each read from severity, so it has no backing field and always matches the value
     * passed in.
     */
    override val priority: Priority
        get() = severity
}

/**
 * type has no default, so each caller chooses the EventType of the custom event.
 */
internal class CustomEvent(
    override val type: EventType,
    override val id: String,
    val sessionId: String,
    val sessionNumber: Int,
    override val time: MetrixTime,
    override val priority: Priority,
    val name: String,
    val attributes: Map<String, String>,
    val metrics: Map<String, Double>
) : Event()

/**
 * orderId may be null; currency and name may not.
 */
internal class Revenue(
    override val type: EventType = EventType.REVENUE,
    override val id: String,
    val sessionId: String,
    val sessionNumber: Int,
    override val time: MetrixTime,
    override val priority: Priority,
    val name: String,
    val revenue: Double,
    val orderId: String?,
    val currency: String
) : Event()

/**
 * The SDK's own events; they carry no session.
 */
internal class SystemEvent(
    override val type: EventType = EventType.METRIX_MESSAGE,
    override val id: String,
    override val time: MetrixTime,
    val severity: Priority,
    val name: SystemEventName,
    val attributes: Map<String, String>
) : Event() {
    override val priority: Priority
        get() = severity
}
