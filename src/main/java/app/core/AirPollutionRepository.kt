package app.core

import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import O2.s_2

interface AirPollutionRepository {
    /**
     * Takes no parameters and returns s_2 of AirPollutionEntity.
     */
    fun getAirPollution(): s_2<AirPollutionEntity>
}
