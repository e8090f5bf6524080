/*
 * Rx mapper that passes an already stamped parcel through as a Single. Any other parcel is stamped
 * with ParcelStamper over the stamps from postOffice.oneShotEvent.
 */
package metrix.outbound

import Ga.EventAdapter

class StampingMapper(private val stampsHolder: PostOffice) : io.reactivex.rxjava3.functions.Function<EventAdapter, Any> {
    override fun apply(t: EventAdapter): Any {
        val oneShotEvent = stampsHolder.oneShotEvent
        return if (t is StampedParcel) {
            io.reactivex.rxjava3.core.Single.just(t)
        } else {
            oneShotEvent.createStamps().map(ParcelStamper(t))
        }
    }
}
