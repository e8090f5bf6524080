package app.data.repository

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import api.AppInfoRepositoryImpl
import api.RouteFeedbackApi
import app.data.db.OfflineDatabaseFactory
import app.maps.ServiceUrls
import appmeta.AppMetaGrpc
import io.grpc.inprocess.InProcessChannelBuilder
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
import testing.proxy
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceRepositoryStylesTest {

    private val tiles = MockWebServer()
    private val channel = InProcessChannelBuilder.forName("unused").build()

    @After
    fun stop() {
        channel.shutdownNow()
        tiles.shutdown()
    }

    @Test
    fun freshStylesReplaceTheRendererCopiesOfThePreviewDayAndNightStyles() {
        val app = RuntimeEnvironment.getApplication()
        val styles = "https://tiles.maps-api.example/dynamic/new_style_"
        // The renderer's offline database, with the rows it keeps for the three styles it loaded.
        File(app.filesDir, "mbgl-offline.db").also { SQLiteDatabase.openOrCreateDatabase(it, null).apply {
            execSQL("CREATE TABLE resources (url TEXT, kind INTEGER, data BLOB, expires INTEGER)")
            for (name in listOf("preview", "navigation_day", "navigation_night")) execSQL("INSERT INTO resources VALUES ('$styles$name.json', 1, 'old', 0)")
            close()
        } }
        listOf("preview", "day", "night").forEach { tiles.enqueue(MockResponse().setBody("new $it")) }
        val urls = proxy<ServiceUrls> { name, _ ->
            when (name) {
                "getNewStylePreviewDatUrl" -> tiles.url("/preview.dat").toString()
                "getNavigationDayDatUrl" -> tiles.url("/day.dat").toString()
                "getNavigationNightDatUrl" -> tiles.url("/night.dat").toString()
                "getNewStylePreviewJsonUrl" -> "${styles}preview.json"
                "getNavigationDayJsonUrl" -> "${styles}navigation_day.json"
                "getNavigationNightJsonUrl" -> "${styles}navigation_night.json"
                else -> null
            }
        }
        val downloads = AppInfoRepositoryImpl(
            Retrofit.Builder().baseUrl(tiles.url("/")).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(RouteFeedbackApi::class.java),
            AppMetaGrpc.newStub(channel)
        )
        val repository = VoiceRepository(downloads, OfflineDatabaseFactory.provideOfflineDatabase(app, urls), null, null, null,
            null, null, null, null, null, null, null, null, null, urls, null, null)

        assertTrue(repository.downloadVoiceArchive())

        assertEquals(listOf("/preview.dat", "/day.dat", "/night.dat"), (1..3).map { tiles.takeRequest().path })
        val rows = SQLiteDatabase.openDatabase(File(app.filesDir, "mbgl-offline.db").path, null, 0).use { db ->
            db.rawQuery("SELECT url, CAST(data AS TEXT) FROM resources ORDER BY url", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0).removePrefix(styles) to c.getString(1) else null }.toList()
            }
        }
        assertEquals(listOf("navigation_day.json" to "new day", "navigation_night.json" to "new night", "preview.json" to "new preview"), rows)
    }
}
