/*
 * Runs a text search against the base URL itself through the "." path, with optional location,
 * camera, viewport and session filters.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchResultWrapper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchResultApi {
    /**
     * noBundle is non-null, so it is always sent. The source header, which carries the platform,
     * is omitted when it is null.
     */
    @GET(".")
    fun search(
        @Query("text") text: String?,
        @Query("location") currentLocation: String?,
        @Query("camera") currentCamera: String?,
        @Query("search_session") searchSession: String?,
        @Query("indoor_token") indoorToken: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") swViewport: String?,
        @Query("ne") neViewport: String?,
        @Query("no_bundle") noBundle: Boolean,
        @Query("result_type") resultType: String?,
        @Header("source") platform: String?
    ): Single<SearchResultWrapper>
}
