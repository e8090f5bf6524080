/*
 * Sends impression requests through the action repository as fire-and-forget calls: the work runs
 * on the io scheduler, the result arrives on the main thread, and then it is discarded.
 */
package app.advert

import app.core.ActionRepository
import app.action.BaseActor
import app.core.StoreDispatcher
import io.reactivex.schedulers.Schedulers
import schedulers.AndroidSchedulers

class ImpressionTracker(
    dispatcher: StoreDispatcher,
    private val advertRepository: ActionRepository
) : BaseActor(dispatcher) {

    /**
     * Reports an impression to the given impression URL; errors are ignored.
     */
    fun trackImpression(impressionUrl: String) {
        // The impression URL is used as the action id. The Disposable returned by subscribe is not
        // stored, so nothing here can cancel the request.
        advertRepository.getActionById(impressionUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(::doNothing, IgnoreErrorHandler::onError)
    }

    private fun doNothing() {}
}
