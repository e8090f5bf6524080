/*
 * Retrofit endpoints for search tabs: a suspend call for paged suggested restaurants, and a Single
 * call whose tab name forms the path.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult
import ir.obredex.domain.entity.search.ObbeViaEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchTabApi {
    @GET("suggested-restaurants/")
    suspend fun getObbeVia(
        @Query("next_page") nextPageToken: String?
    ): ObbeViaEntity

    /**
     * tab becomes the path segment before the trailing slash, so each tab name reaches its own
     * endpoint.
     */
    @GET("{tabName}/")
    fun getSearchTab(
        @Path("tabName") tab: String,
        @Query("text") text: String?,
        @Query("search_session") searchSession: String?,
        @Query("location") currentLocation: String?,
        @Query("camera") currentCamera: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") swViewport: String?,
        @Query("ne") neViewport: String?,
    ): Single<SearchTabResult>

}
