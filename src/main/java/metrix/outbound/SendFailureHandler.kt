/*
 * Rx error consumer that logs a failed parcel send with the throwable, the parcel's event count
 * and the throwable's localized message.
 */
package metrix.outbound

import metrix.logger.Logger

class SendFailureHandler<T : Throwable>(
    private val postOffice: PostOffice,
    private val parcel: StampedParcel
) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        Logger.error(
            "Event",
            "Parcel sending failed, scheduling a retry",
            t,
            "Event Count" to parcel.parcelEvents.size,
            "Cause" to (t.localizedMessage)
        )
    }
}
