package metrix.outbound

import device.MetrixTime
import metrix.event.EventType
import metrix.event.Priority

/**
 * Represents a type of event, is used to distinct and compare events.
 */
internal abstract class Event {
    abstract val id: String
    abstract val type: EventType
    abstract val time: MetrixTime
    abstract val priority: Priority

    /**
     * Identity is by id alone. Parcels with the same id are equal even if type, time or priority
     * differ, and hashCode matches, so hashed collections deduplicate by id.
     */
    override fun equals(other: Any?): Boolean =
        other is Event && id == other.id

    override fun hashCode(): Int =
        id.hashCode()
}
