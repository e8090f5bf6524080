/*
 * Checks how NavigationOffRouteRepositoryImpl turns the directions answer to an off-route request
 * into a result. Each test builds a repository against a MockWebServer, using the app's own
 * directions client and proxies for the URLs, connectivity, config and data source. Status 200
 * with a route gives a Reroute to that route, and the test also checks which request fields are
 * sent. Status 210 gives Snap. Status 200 with no route fails with NoRouteFoundException.
 */
package app.data.repository

import android.app.Application
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import api.NavigationDirectionsApi
import app.di2.HttpModule
import app.maps.ElapsedTimeSource
import app.maps.ServiceUrls
import app.mapper.DataErrorMapper
import app.store2.NavigationStatus
import app.util.AppLogger
import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.NoRouteFoundException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import ir.obredex.domain.entity.navigation.NavigationWayPoint
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.inlineDispatchers
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationOffRouteRepositoryImplTest {

    private val server = MockWebServer()
    /**
     * Records each NavigationDataSource call as its method name followed by its second argument.
     */
    private val events = mutableListOf<String>()

    @After
    fun close() = server.shutdown()

    /**
     * Builds a new repository for each call. It shares only the mock server and the event list
     * with the test.
     */
    private fun repository(): NavigationOffRouteRepositoryImpl {
        // getDirectionUrl returns the mock server's root, so every directions request reaches it.
        val urls = proxy<ServiceUrls> { name, _ -> if (name == "getDirectionUrl") server.url("/").toString() else null }
        // Connectivity always reports the disconnected state.
        val connectivity = proxy<NavigationStatus> { name, _ ->
            if (name == "getConnectivityState") ConnectivityStateEntity.getDisconnectedState() else null
        }
        // The config's start delay is 5000 ms.
        val config = proxy<NavigationConfigSource> { name, _ -> if (name == "getStartDelayMillis") 5_000L else null }
        // getDeclaredMethod finds the provider even though it is not public, and isAccessible
        // lifts the access check so invoke can call it.
        return NavigationOffRouteRepositoryImpl(
            // The app's own directions client (its provider is package-private).
            HttpModule::class.java.getDeclaredMethod("provideNavigationDirectionsApi", ServiceUrls::class.java, OkHttpClient::class.java)
                .apply { isAccessible = true }.invoke(HttpModule(), urls, OkHttpClient()) as NavigationDirectionsApi,
            connectivity,
            proxy<NavigationDataSource> { name, args -> events += "$name ${args.getOrNull(1)}"; null },
            AppLogger.instance,
            object : ElapsedTimeSource { override val elapsedRealtimeMillis = 0L },
            config, urls, inlineDispatchers, DataErrorMapper(Gson()))
    }

    /**
     * The current route has uuid "old" and edges "11,12". Of the two waypoints, only the first has
     * its extra two values, 90 and 20.
     */
    private val request = NavigationRequestEntity(
        currentRoute = DirectionsRoute.fromJson("""{"uuid":"old","edges":"11,12","legs":[]}"""),
        accessToken = null,
        waypoints = listOf(NavigationWayPoint(51.4, 35.7, 90.0, 20.0), NavigationWayPoint(51.5, 35.8, null, null)),
        avoidRestrictionDaily = false, avoidRestrictionEven = false, avoidRestrictionPollution = false,
        tag = null, voiceVersion = null, voiceId = null, latestLocations = emptyList(), latestWayId = null,
        isGNSSJammingDetected = false)

    @Test
    fun anOffRouteAnswerBecomesTheNewRouteWithTheRequestsOptions() {
        // The default status is 200, and the body holds one route with uuid "new".
        server.enqueue(MockResponse().setBody("""{"code":"Ok","routes":[{"uuid":"new","distance":900.0,"duration":60.0,"legs":[]}]}"""))

        val result = runBlocking { repository().fetchOffRouteResult(request) }

        // The casts fail the test unless the result is a Success that wraps a Reroute.
        val route = ((result as Result.Success).data as NavigationOffRouteResultEntity.Reroute).newRoute
        assertEquals("new", route.uuid())
        // The new route's options carry its own uuid "new" as the request uuid.
        assertEquals("new", route.routeOptions()!!.requestUuid())
        // Each waypoint contributes its two values and the entries are joined with ";". The first
        // waypoint gives "90,20" and the second, with nulls, gives nothing, which makes "90,20;".
        assertEquals("90,20;", route.routeOptions()!!.bearings())
        val sent = server.takeRequest().requestUrl!!
        // The path ends with each waypoint's coordinates, longitude then latitude, joined with
        // ";".
        assertTrue(sent.encodedPath(), sent.encodedPath().endsWith("/51.4,35.7;51.5,35.8"))
        // Both edges and request_id are taken from the current route.
        assertEquals("11,12", sent.queryParameter("edges"))
        assertEquals("old", sent.queryParameter("request_id"))
        // alternative and faster are sent as false, and reroute as true.
        assertEquals(listOf("false", "false", "true"), listOf("alternative", "faster", "reroute").map { sent.queryParameter(it) })
        // Two data-source calls happen, in this order: trackNetwork with second argument false,
        // then trackResponse with status 200.
        assertEquals(listOf("trackNetwork false", "trackResponse 200"), events)
    }

    @Test
    fun theSnapCodeKeepsTheCurrentRoute() {
        // Status 210 gives Snap even though the routes list is empty.
        server.enqueue(MockResponse().setResponseCode(210).setBody("""{"code":"Ok","routes":[]}"""))

        val result = runBlocking { repository().fetchOffRouteResult(request) }

        assertEquals(NavigationOffRouteResultEntity.Snap, (result as Result.Success).data)
    }

    @Test
    fun aRerouteAnswerWithNoRouteFails() {
        // The body is the same as in the snap test, but with status 200 the empty routes list
        // becomes a failure instead.
        server.enqueue(MockResponse().setBody("""{"code":"Ok","routes":[]}"""))

        val result = runBlocking { repository().fetchOffRouteResult(request) }

        assertTrue((result as Result.Failed).exception is NoRouteFoundException)
    }
}
