/*
 * Posts a LocationsRequest to an absolute path, replacing any base URL path, and decodes a
 * LocationsResponse.
 */
package api

import io.reactivex.Single
import savedplaces.LocationsRequest
import savedplaces.LocationsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationsApi {
    @POST("/api/locations/v2/")
    fun getLocations(@Body request: LocationsRequest): Single<LocationsResponse>
}
