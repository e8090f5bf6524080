/*
 * Declares suspend Retrofit calls for a POI's trait groups and for bulk previews of several POIs,
 * optionally tied to a location and a search session.
 */
package api

import app.model.PoiSearchPreviewResponse
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PoiFacilitiesApi {
    @GET("pois/{poi_token}/trait-groups")
    suspend fun getPoiFacilities(@Path("poi_token") poiToken: String): PoiFacilitiesEntity

    /**
     * Both preview calls share this path; the ids string goes into it as given, so the caller
     * decides how the ids are joined.
     */
    @GET("preview-bulk/{ids}")
    suspend fun getPreviewBulk(@Path("ids") ids: String): PoiSearchPreviewResponse

    /**
     * A null lat or lon is left out of the query, while search_session is always sent.
     */
    @GET("preview-bulk/{ids}")
    suspend fun getPreviewBulkAtLocation(
        @Path("ids") ids: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("search_session") searchSession: String,
    ): PoiSearchPreviewResponse
}
