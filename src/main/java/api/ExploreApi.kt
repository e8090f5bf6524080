/*
 * Declares suspend Retrofit calls for public place categories: exploring an area, loading one
 * category's details, and bookmarking a category.
 */
package api

import app.savedplaces.remote.SavedPlaceCategoryResponse
import data.poi.category.BookmarkPublicCategoryRequest
import data.poi.category.PublicPlaceCategoriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreApi {
    /**
     * Retrofit leaves a null query argument out of the URL, so any mix of location, zoom, sw and
     * ne may be sent.
     */
    @GET("/api/locations/v2/public/explore")
    suspend fun explore(
        @Query("location") location: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") sw: String?,
        @Query("ne") ne: String?,
    ): PublicPlaceCategoriesResponse

    @GET("/api/locations/v2/public/details/{categoryId}")
    suspend fun getLocationDetails(@Path("categoryId") categoryId: String): SavedPlaceCategoryResponse

    /**
     * Returns nothing; a non-2xx reply reaches the caller as a thrown HttpException.
     */
    @POST("/api/locations/v2/public/bookmark/")
    suspend fun bookmarkLocation(@Body request: BookmarkPublicCategoryRequest)
}
