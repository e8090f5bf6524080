/*
 * Fetches all trips for a POI from the repository on the IO scheduler and delivers the result on
 * the main thread. It dispatches either a trips-received or a trips-error StoreAction with the
 * payload.
 */
package poi.trips

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.action.BaseActor
import action.StoreAction
import app.core.PtTripRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity

class PoiTripsLoader(
    dispatcher: StoreDispatcher,
    private val ptPoiProviderRepository: PtTripRepository
) : BaseActor(dispatcher) {

    /**
     * The cursor and date bounds pass to the repository unchanged. When disposables is null, the
     * subscription is not tracked and cannot be disposed through it.
     */
    fun fetchTrips(
        poiId: String,
        disposables: CompositeDisposable?,
        cursor: String? = null,
        startDate: String? = null,
        endDate: Int? = null
    ) {
        ptPoiProviderRepository.fetchAllTrips(poiId, cursor, startDate, endDate)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PtAllTripsEntity> {
                override fun onSuccess(ptAllTrips: PtAllTripsEntity) {
                    dispatch(StoreAction("ACTION_POI_PROVIDER_TRIPS_RECEIVED", ptAllTrips))
                }

                override fun onError(e: Throwable) {
                    dispatch(StoreAction("ACTION_POI_PROVIDER_TRIPS_ERROR", e))
                }

                // This runs before success or error, so the subscription is in the container
                // before any result arrives.
                override fun onSubscribe(d: Disposable) {
                    disposables?.add(d)
                }
            })
    }
}
