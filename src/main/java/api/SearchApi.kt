/*
 * Suspend Retrofit endpoints for quick access, text search submission and bundle search, each with
 * a version in its absolute path. Nullable query values are left out of the URL when they are
 * null, and options adds any extra query pairs. Each call returns the decoded result or throws on
 * failure.
 */
package api

import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult
import ir.obredex.domain.entity.search.SearchSubmitResultEntity
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchApi {
    @GET("/v1/quickaccess")
    suspend fun getQuickAccess(
        @Query("location") location: String?,
        @Query("camera") camera: String?,
        @Query("search_session") searchSessionId: String?,
        @Query("zoom") zoom: Double?,
    ): SearchQuickAccessResult

    /**
     * Paging state goes back to the server through paging_meta_data. sw and ne are sent as the
     * strings given, together with the optional search_this_area flag.
     */
    @GET("/v9/submit/")
    suspend fun submitSearch(
        @Query("text") searchText: String?,
        @Query("location") currentLocation: String?,
        @Query("camera") currentCamera: String?,
        @Query("search_session") searchSession: String?,
        @Query("indoor_token") indoorToken: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") swViewport: String?,
        @Query("ne") neViewport: String?,
        @QueryMap options: Map<String, String>,
        @Query("paging_meta_data") pagingMetaData: String?,
        @Query("search_this_area") isSearchInThisArea: Boolean?
    ): SearchSubmitResultEntity

    /**
     * Unlike the other calls, bundle search also sends click-origin as a request header, which
     * Retrofit omits when it is null.
     */
    @GET("/v8/bundle-search/")
    suspend fun getBundleSearch(
        @Query("slug") slug: String?,
        @Query("location") currentLocation: String?,
        @Query("camera") currentCamera: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") swViewport: String?,
        @Query("ne") neViewport: String?,
        @Query("search_this_area") isSearchInThisArea: Boolean?,
        @Header("click-origin") clickOrigin: String?,
        @Query("paging_meta_data") pagingMetaData: String?,
        @Query("text") text: String?,
        @QueryMap options: Map<String, String>,
    ): SearchBundleResultEntity

}
