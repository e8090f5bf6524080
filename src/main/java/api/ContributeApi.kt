/*
 * Retrofit endpoints for user contributions: recommendations, contribution lists and their
 * filters, photo deletion, owner metadata and yes/no POI verifications. Completable calls report
 * only success or failure and discard any body. Single calls decode the body into the given model.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single
import app.model.ContributionFiltersResponse
import app.model.ContributionsPaginatedResponse
import app.model.ContributeRecommendsResponse
import app.request.YesNoAnswerRequest
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContributeApi {
    @GET("recommendations/get")
    fun getRecommendations(): Single<ContributeRecommendsResponse>

    @DELETE("photo/{id}")
    fun deletePhoto(
        @Path("id") id: String,
    ): Completable

    /**
     * Responds with a ContributeRecommendsResponse, the same model that getRecommendations
     * returns.
     */
    @DELETE("recommendations/remove/{id}")
    fun removeRecommendation(@Path("id") poiId: String): Single<ContributeRecommendsResponse>

    /**
     * The token is sent as a form-encoded field, and Retrofit omits the field when the token is
     * null.
     */
    @FormUrlEncoded
    @POST("contributes/owner-metadata")
    fun updateOwnerMetadata(
        @Field("token") token: String?
    ): Completable

    @GET("contributes/slugs")
    fun getSlugs(): Single<ContributionFiltersResponse>

    /**
     * Both query parameters are nullable, and Retrofit leaves out any that is null.
     */
    @GET("contributes/more")
    fun getMore(
        @Query("poi_id") poiId: String?,
        @Query("contribute_type") contributeType: String?,
    ): Single<ContributeMoreEntity>


    /**
     * page is always sent and selects one page of the contributions filed under the given slug.
     */
    @GET("contributes/get/{slug}")
    fun getContributes(
        @Path("slug") slug: String?,
        @Query("page") page: Int
    ): Single<ContributionsPaginatedResponse>

    @POST("pois/{id}/verifications")
    fun verifyPoi(
        @Path("id") id: String,
        @Body answer: YesNoAnswerRequest,
    ): Completable
}
