/*
 * Runs PtPoiRepositoryImpl with a trip service whose OkHttp interceptor records each request and
 * answers in-process. One test checks that fetchAllTrips puts the stop in the path and the date,
 * time and count in the query, and that the result keeps the requested stop id. The other checks
 * that nulls leave out the query string and that an error status comes back as a ServerException.
 */
package app.data.repository

import android.app.Application
import api.PtAllTripsApi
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PtPoiRepositoryImplTest {

    /**
     * Each request the client would have sent, in order, so the tests can read its URL.
     */
    private val requests = ArrayList<Request>()

    // Answers in-process, as the trip service would: the given status and body for every call.
    private fun repository(code: Int, body: String): PtPoiRepositoryImpl {
        // proceed is never called, so every call gets the given status and body without touching
        // the network.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://pt.invalid/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PtAllTripsApi::class.java)
        return PtPoiRepositoryImpl(api, DataErrorMapper(Gson()))
    }

    @Test
    fun tripsPageAsksFromTheGivenTokensAndKeepsTheStopId() {
        // The body says "other" as the id, but the result below carries "stop-7". The repository
        // keeps the stop id it was asked for.
        val trips = repository(200, """{"id":"other","source_message":"live","incoming_trips":[]}""")
            .fetchAllTrips("stop-7", "1404-01-02", "08:30", 5).blockingGet()

        // single also shows that the fetch made exactly one request.
        val url = requests.single().url()
        assertEquals("/stops/stop-7/all-trips", url.encodedPath())
        assertEquals("1404-01-02", url.queryParameter("date"))
        assertEquals("08:30", url.queryParameter("time"))
        // The count of 5 is sent as fetch_number.
        assertEquals("5", url.queryParameter("fetch_number"))
        assertEquals("stop-7", trips.id)
        assertEquals("live", trips.sourceMessage)
    }

    @Test
    fun firstPageSendsNoTokensAndFailuresComeBackMapped() {
        // Passing null for date, time and count leaves them out of the request.
        val error = repository(500, """{"error":"down"}""").fetchAllTrips("stop-7", null, null, null)
            .test().errors().single()

        // With all three left out the URL has no query at all, so query() is null rather than
        // empty.
        assertNull(requests.single().url().query())
        // Status 500 is mapped to a ServerException.
        assertTrue(error is ServerException)
    }
}
