/*
 * Declares a Retrofit GET of v1/data.json for air pollution data, sent with Cache-Control:
 * no-cache and returned as an RxJava Single.
 */
package api

import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface AirPollutionApi {
    @GET("v1/data.json")
    @Headers("Cache-Control: no-cache")
    fun getAirPollution(): Single<AirPollutionEntity>
}
