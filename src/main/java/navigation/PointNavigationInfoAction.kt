/*
 * Asks the route repository for navigation details between two coordinates and dispatches either
 * the received details or the error mapped by domainErrorMapper. The request runs on the io
 * scheduler and its outcome is delivered on the Android main thread.
 */
package navigation

import app.core.RouteRepository
import app.action.BaseActor
import action.StoreAction
import app.core.ErrorMapper
import app.core.StoreDispatcher
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class PointNavigationInfoAction(
        private val routeRepository: RouteRepository,
        val domainErrorMapper: ErrorMapper,
        dispatcher: StoreDispatcher
) : BaseActor(dispatcher) {

    fun loadPointNavigationInfo(
            origin: LatLngEntity,
            destination: LatLngEntity
    ) {
        routeRepository.getNavigationInfo(origin, destination)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<PointNavigationDetailEntity> {
                    override fun onSuccess(pointNavInfo: PointNavigationDetailEntity) {
                        dispatch(StoreAction("ACTION_POINT_INFO_RECEIVED", pointNavInfo))
                    }

                    // The Disposable is dropped, so this request cannot be cancelled from here and
                    // runs until it succeeds or fails.
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        dispatch(StoreAction("ACTION_POINT_INFO_ERROR", domainErrorMapper.mapError(e)))

                    }
                })
    }

}
