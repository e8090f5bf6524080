package app.core

import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import io.reactivex.Single

interface PtTripRepository {
    /**
     * Only from (the stop id) is required; to and service are the page tokens.
     */
    fun fetchAllTrips(
        from: String,
        to: String?,
        service: String?,
        rct: Int?
    ): Single<PtAllTripsEntity>
}
