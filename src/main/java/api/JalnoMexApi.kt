/*
 * Declares two Retrofit GET calls returning a JalnoMexResponseEntity as an RxJava Single: one for
 * the home page, keyed by camera position and banner state, and one for the navigation preview,
 * keyed by origin and destination.
 */
package api

import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface JalnoMexApi {
    /**
     * Null arguments are dropped from the query string, so the camera position and both banner
     * flags are each optional.
     */
    @GET("home-page")
    fun getJalnoMex(
        @Query("cameraLat") cameraLat: Double?,
        @Query("cameraLng") cameraLng: Double?,
        @Query("isBannerClosed") isBannerClosed: Boolean?,
        @Query("isButtonBannerAutoExpanded") isButtonBannerAutoExpanded: Boolean?,
    ): Single<JalnoMexResponseEntity>

    /**
     * Null values, the source included, are left out.
     */
    @GET("navigation-preview")
    fun getNavigationPreviewAdvert(
        @Query("originLat") originLat: Double?,
        @Query("originLng") originLng: Double?,
        @Query("dstLat") dstLat: Double?,
        @Query("dstLng") dstLng: Double?,
        @Query("source") source: String?,
    ): Single<JalnoMexResponseEntity>
}
