/*
 * Runs PoiRepositoryImpl with a place service whose OkHttp interceptor answers in-process with a
 * chosen status and body. One test checks that details are fetched once and then served from the
 * cache, unless caching is turned off for the call. The other checks that an error status comes
 * back as a ServerException.
 */
package app.data.repository

import android.app.Application
import api.PoiService
import app.mapper.DataErrorMapper
import com.google.gson.Gson
import ir.obredex.domain.entity.exception.ServerException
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
import org.robolectric.annotation.Config
import poi.cache.PoiCache
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiRepositoryImplTest {

    /**
     * Collects every request the client would have sent, so the tests can count requests and read
     * their paths.
     */
    private val requests = ArrayList<Request>()

    // The place service answers in-process with the given status and body.
    private fun repository(code: Int, body: String): PoiRepositoryImpl {
        // The interceptor never calls proceed, so it records the request and returns the canned
        // response without any network connection.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
        }.build()
        val poiService = Retrofit.Builder().baseUrl("http://poi.invalid/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PoiService::class.java)
        // Collaborators that these calls never reach are passed as null. Each repository gets a
        // new, empty PoiCache.
        return PoiRepositoryImpl(null, poiService, null, DataErrorMapper(Gson()), null, null, null, PoiCache())
    }

    @Test
    fun placeDetailsComeFromTheServerOnceAndThenFromTheCache() {
        val repository = repository(200, """{"id":"poi-1","name":"Cafe"}""")

        // The first call goes to the service and the second is served from the cache. Both return
        // "Cafe".
        assertEquals("Cafe", repository.getPoiDetails("poi-1", true).blockingGet().name)
        assertEquals("Cafe", repository.getPoiDetails("poi-1", true).blockingGet().name)

        // single shows that only one request was made for the two cached calls, and that its path
        // was /pois/poi-1/.
        assertEquals("/pois/poi-1/", requests.single().url().encodedPath())
        // Passing false skips the cache, so this call makes the second request.
        repository.getPoiDetails("poi-1", false).blockingGet()
        assertEquals(2, requests.size)
    }

    @Test
    fun failedPlaceLoadComesBackAsMappedServerError() {
        // test().errors().single() takes the one error emitted. Status 404 is mapped to a
        // ServerException.
        val error = repository(404, """{"error":"not found"}""").getPoiDetails("poi-9", true).test().errors().single()

        assertTrue(error is ServerException)
    }
}
