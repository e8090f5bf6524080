package api

import O2.b_2
import O2.s_2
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
    fun getRecommendations(): s_2<ContributeRecommendsResponse>

    /**
     * The id is required: Retrofit rejects a null path value.
     */
    @DELETE("photo/{id}")
    fun deletePhoto(
        @Path("id") id: String,
    ): b_2

    @DELETE("recommendations/remove/{id}")
    fun removeRecommendation(@Path("id") poiId: String): s_2<ContributeRecommendsResponse>

    /**
     * Form-encoded body. Retrofit omits the token field when it is null.
     */
    @FormUrlEncoded
    @POST("contributes/owner-metadata")
    fun updateOwnerMetadata(
        @Field("token") token: String?
    ): b_2

    @GET("contributes/slugs")
    fun getSlugs(): s_2<ContributionFiltersResponse>

    @GET("contributes/more")
    fun getMore(
        @Query("poi_id") poiId: String?,
        @Query("contribute_type") contributeType: String?,
    ): s_2<ContributeMoreEntity>


    /**
     * The slug is nullable in the signature, but Retrofit throws on a null path value. page is
     * always sent.
     */
    @GET("contributes/get/{slug}")
    fun getContributes(
        @Path("slug") slug: String?,
        @Query("page") page: Int
    ): s_2<ContributionsPaginatedResponse>

    /**
     * The answer is serialized as the request body by the configured converter.
     */
    @POST("pois/{id}/verifications")
    fun verifyPoi(
        @Path("id") id: String,
        @Body answer: YesNoAnswerRequest,
    ): b_2
}
