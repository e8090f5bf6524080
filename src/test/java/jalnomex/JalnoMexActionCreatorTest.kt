/*
 * Runs a JalnoMex advert load end to end against a local MockWebServer. Retrofit, using a Gson
 * adapter for the response entity, calls the API, the action creator dispatches through a fresh
 * dispatcher, and JalnoMexStore keeps the result. The test closes the banner first, then loads at
 * a camera position, and checks both the request's query parameters and the stored state. The main
 * looper is idled after each action so work posted to the main thread runs before the next step.
 */
package jalnomex

import android.app.Application
import android.os.Looper
import api.JalnoMexApi
import app.data.repository.AdvertRepositoryImpl
import app.json.deserializers.JalnoMexResponseDeserializer
import app.mapper.DataErrorMapper
import app.store2.JalnoMexStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JalnoMexActionCreatorTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own server, which stop
     * shuts down.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // Resetting the plugins keeps the trampoline IO handler set in the test from leaking into
        // other tests.
        RxJavaPlugins.reset()
        server.shutdown()
    }

    @Test
    fun homeAdvertIsAskedWithTheBannerStateAndKeptByTheStore() {
        // The trampoline runs the network call on the calling thread, so the response is stored
        // before the assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.enqueue(MockResponse().setBody("""{"type":"banner","id":"ad-3"}"""))
        val gson = GsonBuilder().registerTypeAdapter(JalnoMexResponseEntity::class.java, JalnoMexResponseDeserializer()).create()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(JalnoMexApi::class.java)
        val dispatcher = freshDispatcher()
        val store = JalnoMexStore(dispatcher)
        // Registering before the first action lets the store receive both the banner-closed state
        // and the loaded advert.
        dispatcher.registerStore(store)
        val actor = JalnoMexActionCreator(dispatcher, AdvertRepositoryImpl(api, DataErrorMapper(Gson())), store)

        // Closing the banner first is what makes the later request carry isBannerClosed=true.
        actor.onBannerClosedByUser()
        shadowOf(Looper.getMainLooper()).idle()
        actor.loadJalnoMex(CameraPosition(35.7, 51.4, 14.0))
        shadowOf(Looper.getMainLooper()).idle()

        // takeRequest returns the request the load made, and its URL holds the path and the camera
        // query parameters.
        val url = server.takeRequest().requestUrl
        assertEquals("/home-page", url.encodedPath())
        assertEquals("35.7", url.queryParameter("cameraLat"))
        assertEquals("true", url.queryParameter("isBannerClosed"))
        // Only the closed flag is sent, and the auto-expanded parameter is left out entirely.
        assertNull(url.queryParameter("isButtonBannerAutoExpanded"))
        assertEquals("ad-3", store.state.advertResponse!!.id)
        // a new advert opens with the banner flags cleared
        assertNull(store.state.bannerClosed)
    }
}
