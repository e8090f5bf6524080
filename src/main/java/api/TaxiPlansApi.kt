/*
 * Declares a Retrofit GET that returns taxi plans for an origin and a destination, both sent as
 * path segments, wrapped in a Single.
 */
package api

import ir.obredex.domain.entity.taxi.TaxiPlansResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface TaxiPlansApi {
    @GET("{origin}/{destination}/")
    fun getTaxiPlans(
        @Path("origin") origin: String,
        @Path("destination") destination: String,
    ): Single<TaxiPlansResponse>
}
