package poi.trips

import O2.u_2
import S2.b_2
import S2.c_2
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
     * Nothing is returned; success and failure reach stores only as dispatched actions carrying
     * the trips or the error.
     */
    fun fetchTrips(
        poiId: String,
        disposables: b_2?,
        cursor: String? = null,
        startDate: String? = null,
        endDate: Int? = null
    ) {
        ptPoiProviderRepository.fetchAllTrips(poiId, cursor, startDate, endDate)
            .E(K3.a_2.c())
            .t(R2.a_2.a())
            .a(object : u_2<PtAllTripsEntity> {
                override fun onSuccess(ptAllTrips: PtAllTripsEntity) {
                    dispatch(StoreAction("ACTION_POI_PROVIDER_TRIPS_RECEIVED", ptAllTrips))
                }

                override fun onError(e: Throwable) {
                    dispatch(StoreAction("ACTION_POI_PROVIDER_TRIPS_ERROR", e))
                }

                // Passes the subscription to the caller's container when one is given; with null
                // disposables it is kept nowhere.
                override fun d(d: c_2) {
                    disposables?.c(d)
                }
            })
    }
}
