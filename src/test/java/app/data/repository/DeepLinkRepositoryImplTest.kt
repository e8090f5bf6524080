package app.data.repository

import android.app.Application
import api.DeepLinkApi
import app.core.AppConfigRepository
import com.google.gson.Gson
import io.reactivex.Single
import ir.obredex.domain.entity.config.AppConfigEntity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRepositoryImplTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aWhitelistedShortLinkIsFetchedAfterItsReplacementsAndSentWithThePageToTheResolver() {
        // MockWebServer hands out enqueued responses in order, so the page fetch gets the HTML and
        // the next request gets the token JSON.
        server.enqueue(MockResponse().setBody("<html>page</html>"))
        server.enqueue(MockResponse().setBody("""{"poi_token":"tok5"}"""))
        val config = Gson().fromJson(
            """{"regexDeepLinkWhitelist":".*/page/.*","deepLinkReplacementList":[{"find":"/short/","replace":"/page/"}]}""",
            AppConfigEntity::class.java
        )
        // The config proxy answers only getCachedAppConfigSingle and returns null for every other
        // method.
        val configs = proxy<AppConfigRepository> { name, _ -> if (name == "getCachedAppConfigSingle") Single.just(config) else null }
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(DeepLinkApi::class.java)
        // The link points at the mock server, so the page fetched after the rewrite is also served
        // by it.
        val link = server.url("/short/Ab1").toString()

        val response = DeepLinkRepositoryImpl(RuntimeEnvironment.getApplication(), api, configs)
            .getDeepLinkResponse(link).blockingGet()

        // takeRequest returns requests in the order they arrived. The first one is the page fetch,
        // already rewritten from /short/ to /page/.
        assertEquals("/page/Ab1", server.takeRequest().path)
        val resolve = server.takeRequest()
        assertEquals("/gm-url", resolve.path)
        // The resolver's request body must carry three things: the original link, the rewritten
        // URL and the page's HTML.
        val body = resolve.body.readUtf8()
        assertTrue(body.contains(link))
        assertTrue(body.contains(server.url("/page/Ab1").toString()))
        assertTrue(body.contains("<html>page</html>"))
        // The resolver's "poi_token" ends up as the response's poiToken, and hasPoi reports true
        // for it.
        assertEquals("tok5", response.poiToken)
        assertTrue(response.hasPoi())
    }
}
