/*
 * Rx mapper that wraps parcel events in an EventAdapter with a freshly generated id.
 */
package metrix.outbound

import Ga.EventAdapter
import device.IdGenerator

object ParcelIdMapper : io.reactivex.rxjava3.functions.Function<List<ParcelEvent>, Any> {
    override fun apply(t: List<ParcelEvent>): Any {
        val parcelId = IdGenerator.generateId(16)
        return EventAdapter(parcelId, t)
    }
}
