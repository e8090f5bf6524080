/*
 * Checks that IndoorCollectionRepositoryImpl fetches an indoor collection for a bounding box once.
 * It then answers any later box inside that collection's bbox from the same object, without
 * another request.
 */
package app.data.repository

import api.IndoorApi
import com.google.gson.GsonBuilder
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.gson.BoundingBoxTypeAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class IndoorCollectionRepositoryImplTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBoxInsideAFetchedCollectionIsServedWithoutAnotherRequest() {
        // The collection's bbox runs from west 51 to east 52 and from south 35 to north 36.
        server.enqueue(MockResponse().setBody("""{"bbox":[51.0,35.0,52.0,36.0],"features":[]}"""))
        // The tile service's converter reads the bbox array as the app's Gson does.
        val gson = GsonBuilder().registerTypeAdapter(BoundingBox::class.java, BoundingBoxTypeAdapter()).create()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(IndoorApi::class.java)
        val repository = IndoorCollectionRepositoryImpl(api)

        // The first box, 51.4 to 51.5 by 35.6 to 35.7, triggers the single request.
        val first = repository.loadIndoorCollection(BoundingBox.fromLngLats(51.4, 35.6, 51.5, 35.7)).blockingGet()
        // 51.1 to 51.2 by 35.1 to 35.2 lies inside 51 to 52 by 35 to 36, so this box is served
        // without a request.
        val second = repository.loadIndoorCollection(BoundingBox.fromLngLats(51.1, 35.1, 51.2, 35.2)).blockingGet()

        // Commas may arrive encoded as %2C. Replacing them lets the comparison pass whichever form
        // was sent.
        assertEquals("/indoor/?bbox=51.4,35.6,51.5,35.7", server.takeRequest().path.replace("%2C", ","))
        assertEquals(1, server.requestCount)
        // assertSame requires the very same instance, not just an equal collection.
        assertSame(first, second)
        assertEquals(52.0, first.boundingBox.east(), 0.0)
    }
}
