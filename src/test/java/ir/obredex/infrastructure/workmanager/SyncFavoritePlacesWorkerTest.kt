/*
 * Runs SyncFavoritePlacesWorker.doWork directly, with no network. runSync builds the worker
 * through its factory from an in-memory Room DAO and a Retrofit LocationsApi. That API's OkHttp
 * interceptor records each request and answers with a fixed status and body. The repository,
 * connectivity and event tracker are proxies, and the repository always offers one pending
 * ADD_CATEGORY command for c1. The tests check what is sent, what is stored, which actions the
 * dispatcher delivers, and how the Result and tracked failures depend on connectivity, status code
 * and attempt count.
 */
package ir.obredex.infrastructure.workmanager

import android.app.Application
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import api.LocationsApi
import app.action.BaladAction
import app.core.EventTracker
import app.core.SavedPlaceRepository
import app.data.model.CategoryModel
import app.favorite.sync.SavedPlacePresenter
import app.store2.BaseStore
import app.store2.NavigationStatus
import app.util.BaladLogger
import ir.obredex.data.source.db.AppDatabase
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.savedplaces.AddCategorySyncCommandEntity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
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
import testing.freshDispatcher
import testing.proxy
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncFavoritePlacesWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the worker and the assertions both run on the test
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val dao = database.getSavedPlaceDao()
    private val dispatcher = freshDispatcher()
    /**
     * Types of the actions delivered to the store that listenToActions registers.
     */
    private val actions = mutableListOf<String>()
    /**
     * One entry per request: its encoded path, a space, then its body.
     */
    private val sent = mutableListOf<String>()
    /**
     * Names of every EventTracker method called, since the tracker proxy records each call it
     * gets.
     */
    private val failures = mutableListOf<String>()

    @After
    fun close() = database.close()

    /** Runs one attempt of the sync as WorkManager would, against a server answering [code] and [body]. */
    private fun runSync(code: Int, body: String, attempt: Int = 0, online: Boolean = true): ListenableWorker.Result {
        // The interceptor never calls proceed, so nothing leaves the process, and every request
        // gets the same code and body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += "${chain.request().url().encodedPath()} " + Buffer().also { chain.request().body()!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://api.invalid/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(LocationsApi::class.java)
        // The handler answers getSyncCommands with the one pending command and returns null for
        // any other method name.
        val repository = proxy<SavedPlaceRepository> { name, _ ->
            if (name == "getSyncCommands") listOf(AddCategorySyncCommandEntity("c1", "Cafes", "", false, true)) else null
        }
        val connectivity = proxy<NavigationStatus> { name, _ ->
            if (name == "getConnectivityState") {
                if (online) ConnectivityStateEntity.getConnectedState(1, true) else ConnectivityStateEntity.getDisconnectedState()
            } else null
        }
        val tracker = proxy<EventTracker> { name, _ -> failures += name; null }
        val factory = SyncFavoritePlacesWorker.SyncFavoritePlacesWorkerFactory(
            dao, repository, SavedPlacePresenter(dispatcher, null, repository, null), api, connectivity, BaladLogger(), tracker
        )
        // attempt is passed as the run attempt count, which decides when the worker stops
        // retrying, as the last test shows. Runnable::run makes the background executor run its
        // work inline.
        val parameters = WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            attempt, 0, Runnable::run, proxy(), androidx.work.WorkerFactory.getDefaultWorkerFactory(), proxy(), proxy())
        return (factory.createWorker(app, parameters) as SyncFavoritePlacesWorker).doWork()
    }

    private fun listenToActions() = dispatcher.registerStore(object : BaseStore(dispatcher, 99001) {
        override fun handleAction(action: BaladAction<*>) {
            actions += action.type
        }
    })

    @Test
    fun theLocalChangesGoUpAndTheAccountsPlacesComeDownWithoutOverwritingThem() {
        listenToActions()
        // c1 already exists locally, so the server's "Old cafes" meets a local row that has an
        // unconfirmed change.
        dao.addCategory(CategoryModel(id = "c1", name = "Cafes", showOnMap = 1, editable = 1))

        val result = runSync(200, """{"categories":[
            {"id":"c1","is_editable":true,"name":"Old cafes","show_on_map":true,"public":false,"bookmarked":false},
            {"id":"c2","is_editable":true,"name":"Work","show_on_map":true,"public":false,"bookmarked":false,
             "locations":[{"id":"l1","type":0,"name":"Office","coordinates":[51.4,35.7]}]}]}""")

        assertEquals(ListenableWorker.Result.success(), result)
        // Exactly one request is made: the pending command, posted to /api/locations/v2/ inside a
        // commands array.
        assertEquals(1, sent.size)
        assertTrue(sent.single(), sent.single().startsWith("/api/locations/v2/ {\"commands\":[{"))
        assertTrue(sent.single(), "\"action\":\"ADD_CATEGORY\"" in sent.single())
        // The category changed here and not yet confirmed keeps its local name.
        assertEquals(mapOf("c1" to "Cafes", "c2" to "Work"), dao.getCategories().associate { it.id to it.name })
        // The server's location l1 is stored under its category c2.
        assertEquals(listOf("l1" to "c2"), dao.getFavorites().map { it.id to it.categoryId })
        assertEquals(listOf("ACTION_SAVED_PLACE_SYNC_SUCCEED"), actions)
    }

    @Test
    fun offlineOrFailingTheSyncRetriesAndGivesUpQuietlyAtTheTwelfthRetry() {
        // While offline, the worker asks for a retry and sends nothing.
        assertEquals(ListenableWorker.Result.retry(), runSync(200, "{}", online = false))
        assertEquals(emptyList<String>(), sent)

        // A server error on attempt 11 still asks for a retry and tracks no failure.
        assertEquals(ListenableWorker.Result.retry(), runSync(500, "{}", attempt = 11))
        assertEquals(emptyList<String>(), failures)

        // On attempt 12 the worker stops retrying: it returns success and tracks exactly one
        // trackSyncFailure.
        assertEquals(ListenableWorker.Result.success(), runSync(500, "{}", attempt = 12))
        assertEquals(listOf("trackSyncFailure"), failures)
    }
}
