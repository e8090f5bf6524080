/*
 * Event shapes sent in a parcel, each with a type, an id and a time. The session events name their
 * number sessionNum. Every class has a default type, so a caller passes only the other fields.
 */
package ir.dorravo.messaging

import device.MetrixTime
import metrix.event.EventType
import metrix.event.SystemEventName
import metrix.outbound.ParcelEvent

/*
 * Events as they are sent in a parcel: the stored events without their send priority.
 */

class SessionStartParcelEvent(
    override val type: EventType = EventType.SESSION_START,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: MetrixTime
) : ParcelEvent()

/**
 * Unlike the stored stop event, these fields are named screenFlow and duration.
 */
class SessionStopParcelEvent(
    override val type: EventType = EventType.SESSION_STOP,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: MetrixTime,
    val screenFlow: List<String>,
    val duration: Long
) : ParcelEvent()

/**
 * Here type defaults to CUSTOM, while the stored CustomEvent has no default for it.
 */
class CustomParcelEvent(
    override val type: EventType = EventType.CUSTOM,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: MetrixTime,
    val name: String,
    val attributes: Map<String, String>,
    val metrics: Map<String, Double>
) : ParcelEvent()

class ParcelRevenue(
    override val type: EventType = EventType.REVENUE,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: MetrixTime,
    val name: String,
    val revenue: Double,
    val orderId: String?,
    val currency: String
) : ParcelEvent()

/**
 * Carries no session; the system event's named values go in data.
 */
class SystemParcelEvent(
    override val type: EventType = EventType.METRIX_MESSAGE,
    override val id: String,
    override val time: MetrixTime,
    val name: SystemEventName,
    val data: Map<String, String>
) : ParcelEvent()
