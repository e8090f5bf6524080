/*
 * Fetches trends from the base URL itself through the "." path. Every filter is nullable and is
 * left out of the query when it is null.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface TrendApi {
    @GET(".")
    fun getTrends(
        @Query("location") currentLocation: String?,
        @Query("camera") currentCamera: String?,
        @Query("search_session") searchSession: String?,
        @Query("indoor_token") indoorToken: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") swViewport: String?,
        @Query("ne") neViewport: String?,
    ): Single<TrendResultWrapper>
}
