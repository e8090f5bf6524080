package api

import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends the user's feedback on the map and the route (a road issue and its place) to the server.
 */
interface FeedbackApi {
    @POST("api/feedback/")
    fun submitFeedback(@Body feedback: FeedbackEntity): Completable
}
