/*
 * Rx predicate that drops stamped parcels carrying no events.
 */
package metrix.outbound

object NonEmptyStampsFilter : io.reactivex.rxjava3.functions.Predicate<StampedParcel> {
    override fun test(t: StampedParcel): Boolean = t.parcelEvents.isNotEmpty()
}
