package metrix.outbound

class StampingMapper(private val stampsHolder: PostOffice) : r3.d_2<EventAdapter, Any> {
    override fun apply(t: EventAdapter): Any {
        val oneShotEvent = stampsHolder.oneShotEvent
        // Parcels that are already stamped skip stamping. Only other parcels go through
        // ParcelStamper.
        return if (t is StampedParcel) {
            p3.q_2.g(t)
        } else {
            oneShotEvent.createStamps().h(ParcelStamper(t))
        }
    }
}
