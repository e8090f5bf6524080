package app.core

import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import io.reactivex.Single

interface AirPollutionRepository {
    /**
     * Takes no parameters and returns Single of AirPollutionEntity.
     */
    fun getAirPollution(): Single<AirPollutionEntity>
}
