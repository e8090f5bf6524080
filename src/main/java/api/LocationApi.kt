/*
 * Declares a Retrofit reverse geocoding call whose location query string is built by
 * formatLocation.
 */
package api

import app.model.ReverseGeoCodingResponse
import ir.obredex.domain.entity.LatLngEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApi {

    @GET(".")
    fun getLocation(@Query("location") location: String): Single<ReverseGeoCodingResponse>

    companion object {
        // Formats as "longitude,latitude"
        fun formatLocation(location: LatLngEntity): String {
            // For example, latitude 35.7 and longitude 51.4 give "51.4,35.7", each part written by
            // Double.toString.
            return location.longitude.toString() + "," + location.latitude.toString()
        }
    }
}
