package metrix.outbound

import Ga.EventAdapter
import analytics.stamp.Stamp

/**
 * Puts the given stamps on one parcel.
 */
class ParcelStamper(private val parcel: EventAdapter) : io.reactivex.rxjava3.functions.Function<List<Stamp>, StampedParcel> {
    override fun apply(stamps: List<Stamp>): StampedParcel = StampedParcel(parcel, stamps)
}
