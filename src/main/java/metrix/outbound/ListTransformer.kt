/*
 * Rx mapper that turns a batch of parcel events into the output of
 * postOffice.createStampedParcels.
 */
package metrix.outbound

class ListTransformer(private val postOffice: PostOffice) : io.reactivex.rxjava3.functions.Function<List<ParcelEvent>, Any> {
    override fun apply(t: List<ParcelEvent>): Any = postOffice.createStampedParcels(t)
}
