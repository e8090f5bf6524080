/*
 * Declares a Retrofit GET of all trips for one stop id, as a Single; a null date, time or
 * fetch_number is left out of the query.
 */
package api

import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PtAllTripsApi {
    @GET("stops/{id}/all-trips")
    fun getAllTrips(
        @Path("id") id: String,
        @Query("date") date: String?,
        @Query("time") time: String?,
        @Query("fetch_number") fetchNumber: Int?,
    ): Single<PtAllTripsEntity>
}
