package metrix.outbound

import device.MetrixTime
import metrix.event.EventType

/**
 * An event as it goes out in a parcel; the "type" field tells the kinds apart.
 */
abstract class ParcelEvent {
    abstract val type: EventType
    abstract val id: String
    abstract val time: MetrixTime
}
