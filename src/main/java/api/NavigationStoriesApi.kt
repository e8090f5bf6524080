/*
 * Declares a Retrofit GET of /story that returns navigation stories for a trip in progress, as an
 * RxJava Single.
 */
package api

import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NavigationStoriesApi {
    /**
     * Points go as strings and durations in seconds, apart from the traffic threshold in minutes;
     * a null wayId is left out, while wayName is always sent.
     */
    @GET("/story")
    fun getStory(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("currentLocation") currentLocation: String,
        @Query("trafficStoryMinutesRemaining") trafficStoryMinutesRemaining: Int,
        @Query("elapsedTimeInSeconds") elapsedTimeInSeconds: Long,
        @Query("remainingTimeInSeconds") remainingTimeInSeconds: Long,
        @Query("wayId") wayId: Long?,
        @Query("wayName") wayName: String,
    ): Single<NavigationStoriesResponse>
}
