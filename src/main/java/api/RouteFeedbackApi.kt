/*
 * Declares Retrofit calls for sending route feedback, registering the user with app-open data,
 * reading feedback for a route at a given progress, and fetching any URL.
 */
package api

import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RouteFeedbackApi {
    @POST("api/route-feedback/")
    fun sendRouteFeedback(@Body feedback: UserFeedbackEntity): Completable

    /**
     * The leading slash resolves this path against the host root, unlike the relative
     * route-feedback paths, which resolve against the base URL's path.
     */
    @POST("/api/user-reg/")
    fun registerUser(@Body app: OpenAppEntity): Completable

    @GET("api/route-feedback/")
    fun getRouteFeedback(
        @Query("progress") progress: Int,
        @Query("route_id") routeId: String,
    ): Single<RouteFeedBackEntity>

    @GET
    fun getUrl(@Url url: String): Single<ResponseBody>
}
