/*
 * Declares the Retrofit endpoints behind POI pages. Each method becomes one HTTP call whose
 * decoded body arrives as an RxJava Single, or as a Completable when only success or failure
 * matters. POI tokens and review, photo, question and answer ids go into the path; optional values
 * go into the query string. Forms and JSON bodies carry what the user typed or chose.
 */
package api

import app.model.ReportImageRequest
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.poi.DeleteCausesEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.SubmitReviewEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswersPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity
import okhttp3.MultipartBody
import poi.requests.ReportReasonsResponse
import poi.requests.ReportReviewRequest
import poi.requests.SubmitPoiPhotosRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * POI pages and what users add to them: details and previews, reviews, photos, questions and
 * answers, phone feedback, call logs and deletion requests.
 */
interface PoiService {
    @GET("pois/{poi_token}/")
    fun fetchPoi(@Path("poi_token") poiToken: String): Single<PoiEntity.Details>

    /**
     * A null source is left out of the query string entirely rather than sent empty.
     */
    @GET("pois/{poi_token}/preview/")
    fun loadPreview(@Path("poi_token") poiToken: String, @Query("source") source: String?): Single<PoiEntity.Preview>

    /**
     * Sends a report on a photo by its id; the POI token is an optional query value, omitted when
     * null.
     */
    @POST("photo/{id}/report/")
    fun addMetadata(@Path("id") imageId: String, @Body request: ReportImageRequest, @Query("poi_token") poiToken: String?): Completable

    @POST("reviews/{id}/report/")
    fun reportPoi(@Path("id") reviewId: String, @Body request: ReportReviewRequest): Completable

    /**
     * Posts a call-log entry for the POI as a form with a single type field, and completes without
     * reading a body.
     */
    @FormUrlEncoded
    @POST("pois/{poi_token}/call-log/")
    fun removeItem(@Path("poi_token") poiToken: String, @Field("type") type: String): Completable

    /**
     * Deletes the review with the given id and ignores the response body.
     */
    @DELETE("reviews/{id}/")
    fun updatePoi(@Path("id") reviewId: String): Completable

    /**
     * Sends the same review DELETE as the call above, but decodes the response into the POI's
     * details.
     */
    @DELETE("reviews/{id}/")
    fun reloadPoi(@Path("id") reviewId: String): Single<PoiEntity.Details>

    /**
     * Flags an answer by its id with an empty POST.
     */
    @POST("answers/{id}/flag/")
    fun markClosed(@Path("id") answerId: String): Completable

    /**
     * Flags a question by its id with an empty POST.
     */
    @POST("questions/{id}/flag/")
    fun saveToCategory(@Path("id") questionId: String): Completable

    /**
     * Sends a deletion request for the POI; the request body is serialized as JSON.
     */
    @POST("pois/{poi_token}/delete-request/")
    fun reportTagPoi(@Body request: PoiDeleteRequestEntity, @Path("poi_token") poiToken: String): Completable

    @GET("pois/delete-causes/")
    fun getDeleteCauses(): Single<DeleteCausesEntity>

    /**
     * Posts the photos to attach to the POI, as a JSON body under the POI's token.
     */
    @POST("pois/{poi_token}/photos/")
    fun removeFromCategory(@Body request: SubmitPoiPhotosRequest, @Path("poi_token") poiToken: String): Completable

    /**
     * page is a primitive Int and is always sent; sort is dropped from the query when null.
     */
    @GET("pois/{poi_token}/reviews/")
    fun getReviews(@Path("poi_token") poiToken: String, @Query("sort") sort: String?, @Query("page") page: Int): Single<PoiReviewsEntity>

    @POST("reviews/")
    fun submitReview(@Body review: SubmitReviewEntity): Single<PoiEntity.Details>

    @GET("reviews/report-reasons/")
    fun getReportReasons(): Single<ReportReasonsResponse>

    /**
     * Sends the feedback type on a review as a form. A null remove field is left out of the form,
     * and true or false is sent as text.
     */
    @FormUrlEncoded
    @POST("reviews/{id}/feedback/")
    fun fetchReviewById(@Path("id") reviewId: String, @Field("type") type: String, @Field("remove") isRemoval: Boolean?): Single<RaldaTia>

    @Multipart
    @POST("reviews/photos/")
    fun uploadFile(@Part file: MultipartBody.Part): Single<List<ImageEntity>>

    /**
     * Takes one multipart part, the file, and returns the server's list of images created from it.
     */
    @Multipart
    @POST("photo/upload/")
    fun uploadPhoto(@Part file: MultipartBody.Part): Single<List<ImageEntity>>

    @GET("photo/report-reasons/")
    fun getReportReasonList(): Single<ReportReasonsResponse>

    @FormUrlEncoded
    @POST("photo/{id}/feedback/")
    fun postImage(@Path("id") imageId: String, @Field("type") feedbackType: String, @Field("remove") isDelete: Boolean?): Single<ImageEntity>

    /**
     * Deletes a photo by id and decodes the reply as POI details; the token query value is omitted
     * when null.
     */
    @DELETE("photo/{id}/")
    fun refreshPoi(@Path("id") imageId: String, @Query("token") token: String?): Single<PoiEntity.Details>

    /**
     * Posts an answer to the question under the POI. The form field named answer carries the value
     * passed as answerId.
     */
    @FormUrlEncoded
    @POST("pois/{poi_token}/questions/{question_id}/answer/")
    fun postQuestion(@Path("poi_token") poiToken: String, @Path("question_id") questionId: String, @Field("answer") answerId: String): Single<QuestionAndMessageEntity>

    @GET("pois/{poi_token}/qa/")
    fun fetchQuestions(@Path("poi_token") poiToken: String, @Query("page") page: Int): Single<PoiQuestionsPaginatedEntity>

    @GET("qa/questions/{id}/answers/")
    fun getAnswers(@Path("id") questionId: String, @Query("page") page: Int): Single<PoiAnswersPaginatedEntity>

    /**
     * Posts the typed answer text to the question and decodes the reply as POI details.
     */
    @FormUrlEncoded
    @POST("qa/questions/{id}/answers/")
    fun requestPoiDetails(@Path("id") questionId: String, @Field("text") answerText: String): Single<PoiEntity.Details>

    /**
     * Posts a new question's text to the POI and decodes the reply as POI details.
     */
    @FormUrlEncoded
    @POST("pois/{poi_token}/qa/")
    fun fetchPoiDetails(@Path("poi_token") poiToken: String, @Field("text") questionText: String): Single<PoiEntity.Details>

    @GET("pois/{poi_token}/phone-feedback/")
    fun loadPhoneFeedback(@Path("poi_token") poiToken: String, @Query("phone") phone: String): Single<PoiPhoneFeedbackEntity>

    @POST("phone-feedback/")
    fun submitPhoneFeedback(@Body request: PoiPhoneFeedbackRequest): Completable
}
