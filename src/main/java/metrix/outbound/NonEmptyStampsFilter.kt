package metrix.outbound

object NonEmptyStampsFilter : r3.f_2<StampedParcel> {
    /**
     * Only parcels holding at least one event pass this filter.
     */
    override fun a(t: StampedParcel): Boolean = t.parcelEvents.isNotEmpty()
}
