/*
 * Tests RoutingRepository's driving routes against an OkHttp interceptor that records each request
 * and answers with a chosen status and body. The first test checks how the request URL is built
 * from the routing points and options. The second checks how a 422 answer is turned into an error.
 */
package api

import android.app.Application
import app.maps.ServiceUrlStore
import app.preferences.MapRepresentationsPreferences
import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.RouteSource
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.NoRouteFoundException
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutingRepositoryTest {

    private val requests = ArrayList<Request>()

    // The directions service answers in-process with the given status and body.
    private fun repository(code: Int, body: String): RoutingRepository {
        // The interceptor never calls chain.proceed, so it is the only responder and the .invalid
        // host is never contacted.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
        }.build()
        val context = RuntimeEnvironment.getApplication()
        val urls = ServiceUrlStore(MapRepresentationsPreferences(context, Gson()))
        // The repository takes its directions base URL from this store, so the host checked below
        // comes from here.
        urls.setDirectionUrl("http://direction.invalid/")
        return RoutingRepository(context, client, null, null, null, null, null, null, urls)
    }

    private val routingData = RoutingDataEntity(
        RoutingPointEntity.GeoPoint(LatLngEntity(35.7, 51.4)),
        RoutingPointEntity.GeoPoint(LatLngEntity(35.8, 51.5)),
        null,
        null,
        hashMapOf("avoid_restriction_daily" to "true"),
    )

    @Test
    fun drivingRouteAsksTheDirectionServiceWithTheRoutingOptions() {
        val response = repository(200, """{"code":"Ok","routes":[]}""")
            .getDrivingRoutes(routingData, RouteSource.createOnlineRouteSource()).blockingGet()

        val url = requests.single().url()
        assertEquals("direction.invalid", url.host())
        // Coordinates are written as longitude,latitude, origin then destination: (35.7, 51.4)
        // becomes 51.4,35.7.
        assertEquals("/directions/v5/mapbox/driving-traffic/51.4,35.7;51.5,35.8", url.encodedPath())
        // Each routing option in the entity's map is expected to become a query parameter of the
        // same name.
        assertEquals("true", url.queryParameter("avoid_restriction_daily"))
        assertEquals("Ok", response.code())
    }

    @Test
    fun unroutableRequestFailsAsNoRouteFound() {
        val error = repository(422, "no route between these points")
            .getDrivingRoutes(routingData, RouteSource.createOnlineRouteSource()).test().errors().single()

        // A 422 status must become NoRouteFoundException, with the response body text as its
        // message.
        assertTrue(error is NoRouteFoundException)
        assertEquals("no route between these points", error.message)
    }
}
