/*
 * Fetches and submits feedback about a place's phone number and turns results into actions.
 * fetchPhoneFeedback dispatches a clicked action first, runs the repository Single on the RxJava
 * io scheduler and delivers on the Android main thread, where success dispatches the result.
 * submitPhoneFeedback sends a request and dispatches nothing. clearPhoneFeedback only dispatches a
 * cleared action.
 */
package action.poi

import app.action.BaseActor
import app.action.BaladAction
import app.core.PoiRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest

class PoiPhoneFeedbackActor(dispatcher: StoreDispatcher, private val poiRepository: PoiRepository) : BaseActor(dispatcher) {
    fun fetchPhoneFeedback(poiToken: String, phone: String) {
        // Dispatched before the request starts, so it goes out even when the fetch later fails.
        dispatch(BaladAction("ACTION_POI_PHONE_CLIKED", null))
        poiRepository
                .fetchPhoneFeedback(poiToken, phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<PoiPhoneFeedbackEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(phoneFeedbackEntity: PoiPhoneFeedbackEntity) {
                        // Token and phone are packed with the entity so the action says which
                        // place and which number the feedback belongs to.
                        dispatch(BaladAction("ACTION_POI_PHONE_FEEDBACK_RECEIVED", Triple(poiToken, phone, phoneFeedbackEntity)))
                    }

                    override fun onError(e: Throwable) {
                        // No action is dispatched on failure, so listeners see only the earlier
                        // clicked action.
                        e.printStackTrace()
                    }
                })
    }

    fun submitPhoneFeedback(poiPhoneFeedbackRequest: PoiPhoneFeedbackRequest) {
        // There is no observeOn here, so PhoneFeedbackCallback runs on the io thread, where it
        // only logs.
        poiRepository
                .submitPhoneFeedback(poiPhoneFeedbackRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(PhoneFeedbackCallback(poiPhoneFeedbackRequest))
    }

    fun clearPhoneFeedback() {
        dispatch(BaladAction("ACTION_POI_PHONE_FEEDBACK_CLEARED", null))
    }

    // Only logs the submitted outcome; failures are printed and otherwise ignored.
    class PhoneFeedbackCallback(private val request: PoiPhoneFeedbackRequest) : io.reactivex.CompletableObserver {
        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
        override fun onComplete() {
            // Logs the outcome from the request that was sent, since a Completable returns no
            // body.
            timber.log.Timber.d("phone feedback answer = ${request.outcome}")
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }
}
