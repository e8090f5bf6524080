/*
 * Fetches air pollution data from a remote API and stamps it with an absolute expiry time. Any
 * failure goes through the error mapper before subscribers see it.
 */
package app.data.repository

import api.AirPollutionApi
import app.core.AirPollutionRepository
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import io.reactivex.Single
import java.util.Date

class AirPollutionRepositoryImpl(
    private val airPollutionDataSource: AirPollutionApi,
    private val dataErrorMapper: DataErrorMapper
) : AirPollutionRepository {

    override fun getAirPollution(): Single<AirPollutionEntity> {
        return airPollutionDataSource
            .getAirPollution()
            // Turn the relative expiration (minutes) into an absolute timestamp in milliseconds
            .map { it.copy(Date().time + it.expirationMinutes * 60000) }
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }
    }
}
