package app.core

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

/**
 * Online taxi plans for a trip.
 */
interface TaxiRepository {
    fun getTaxiPlans(source: LatLngEntity, departure: LatLngEntity): Single<List<TaxiPlanEntity>>
}
