package app.core

import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import io.reactivex.Single

interface PtTripRepository {
    /**
     * rct is nullable, while from, to and service are required.
     */
    fun fetchAllTrips(
        from: String,
        to: String,
        service: String,
        rct: Int?
    ): Single<PtAllTripsEntity>
}
