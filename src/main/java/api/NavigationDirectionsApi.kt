/*
 * Declares the suspend Retrofit POST that asks for a driving-traffic route over the given
 * waypoints. Fixed options live in the URL template, while per-request options travel as query
 * parameters and in the body.
 */
package api

import com.mapbox.api.directions.v5.models.DirectionsResponse
import ir.obredex.domain.entity.navigation.NavigationRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NavigationDirectionsApi {
    /**
     * The fixed options ask for polyline6 geometry, a full overview, steps, banner and voice
     * instructions in metric English, and congestion and distance annotations; {waypoints} is
     * filled from the waypoints argument.
     */
    @POST("""
/navigation-v7/directions/v5/mapbox/driving-traffic/{waypoints}
?enable_refresh=true
&geometries=polyline6
&overview=full
&steps=true
&include_tags=true
&voice_units=metric
&banner_instructions=true
&voice_instructions=true
&language=en
&roundabout_exits=true
&continue_straight=true
&annotations=congestion,distance
""")
    @Headers("Content-Encoding: polyline")
    suspend fun getDirections(
        @Path("waypoints") waypoints: String,
        @Query("bearings") bearings: String,
        @Query("alternative") alternative: Boolean,
        @Query("faster") faster: Boolean,
        @Query("reroute") reroute: Boolean,
        @Query("gnss_jamming") gnssJamming: Boolean,
        @Query("avoid_restriction_daily") avoidRestrictionDaily: Boolean,
        @Query("avoid_restriction_even") avoidRestrictionEven: Boolean,
        @Query("avoid_restriction_pollution") avoidRestrictionPollution: Boolean,
        @Query("tag") tag: String?,
        @Query("voice_version") voiceVersion: Int?,
        @Query("voice_id") voiceId: Int?,
        @Query("latest_edges") latestEdges: String?,
        @Query("edges") edges: String,
        @Query("request_id") requestId: String,
        @Body body: NavigationRequestBody,
    ):Response<DirectionsResponse>
}
