/*
 * Declares Retrofit calls for one live location link: read it, create it from a request, update it
 * and cancel it, each returned as an RxJava Single.
 */
package api

import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface LiveLocationApi {
    @GET("links/get/")
    fun getLiveLocationLink(): Single<LiveLocationLinkEntity>

    @POST("links/create/")
    fun createLiveLocationLink(@Body request: CreateLiveLocationRequestEntity): Single<LiveLocationLinkEntity>

    /**
     * Update and cancel emit Unit, so callers learn only success or failure, not the resulting
     * link.
     */
    @PUT("links/update/")
    fun updateLiveLocationLink(@Body request: LiveLocationUpdateLinkRequestEntity): Single<Unit>

    /**
     * Takes no body, so the request itself names no link.
     */
    @PUT("links/cancel/")
    fun cancelLiveLocationLink(): Single<Unit>
}
