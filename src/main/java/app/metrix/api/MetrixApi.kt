/*
 * Declares the Retrofit endpoints the SDK calls, each returning an RxJava Single or Completable,
 * so a request runs only when it is subscribed. Most endpoints use absolute URLs that override the
 * Retrofit base URL; only postEvent uses a relative path, so it goes to the base URL set by
 * MetrixNetworkManager. The tracker call returns the raw response so that its headers stay
 * readable.
 */
package app.metrix.api

import Ga.EventAdapter
import ir.dorravo.AttributionData
import ir.dorravo.network.ResponseModel
import ir.dorravo.network.SDKConfigResponseModel
import ir.dorravo.sentry.model.SentryCrashModel
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MetrixApi {
    /**
     * Inquiry location from a tracker HTTP endpoint
     */
    @GET("https://tracker.dorravo.ir/{metrixTracker}")
    fun fetchTrackerRedirect(@Path("metrixTracker") metrixTrackerId: String): Single<Response<ResponseBody>>

    /**
     * Auth and content-type headers come from the caller's map; the query sets stack-trace app
     * packages to ir.dorravo.
     */
    @POST("https://sdk-sentry.dorravo.ir/api/6/store/?stacktrace.app.packages=ir.dorravo")
    fun sendCrash(@HeaderMap sentryHeaders: Map<String, String>, @Body errorBody: SentryCrashModel): Completable

    /**
     * The Moshi converter parses the reply into SDKConfigResponseModel; MetrixNetworkManager fills
     * in the app id.
     */
    @GET("https://api.dorravo.ir/apps/{appId}/sdk-config-v3")
    fun fetchSdkConfig(@Path("appId") appId: String): Single<SDKConfigResponseModel>

    /**
     * The Moshi converter sends the body as JSON. MetrixNetworkManager.postParcel supplies all
     * four headers and passes a StampedParcel as the event.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/engagement_event")
    fun postEvent(
        @Header("X-Application-Id") appId: String,
        @Header("Authorization") contextIdHeader: String,
        @Header("MTX-Platform") platformIdHeader: String,
        @Header("MTX-SDK-Version") sdkVersionHeader: String,
        @Body event: EventAdapter
    ): Single<ResponseModel>

    /**
     * Retrofit URL-encodes the user id and sends it as the user-id query parameter.
     */
    @GET("https://api.dorravo.ir/analyze/attribution/{appId}/app-user-attribution-info")
    fun fetchAttribution(@Path("appId") appId: String,
                         @Query("user-id") userId: String): Single<AttributionData>
}
