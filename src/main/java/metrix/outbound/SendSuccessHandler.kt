/*
 * Rx consumer that hands the sent parcel's events and the server response to
 * postOffice.handleSuccess.
 */
package metrix.outbound

import ir.dorravo.network.ResponseModel

class SendSuccessHandler<T : ResponseModel>(
    private val postOffice: PostOffice,
    private val parcel: StampedParcel
) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(message: T) = postOffice.handleSuccess(parcel.parcelEvents, message)
}
