/*
 * Runs NavigationHistoryRepositoryImpl on an in-memory AppDatabase, with a MockWebServer standing
 * in for reverse geocoding. It saves a started navigation and reads it back through
 * getHistoryPage. The first test checks the geocoding query and the stored short address and
 * title. The second checks that updateHistoryRating stores the given progress.
 */
package app.data.repository

import android.app.Application
import androidx.room.Room
import api.LocationApi
import app.mapper.NavigationHistoryMapper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.data.source.db.AppDatabase
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import java.util.concurrent.Executors
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationHistoryRepositoryImplTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    /**
     * Each saveHistory call makes one geocoding request, so each test enqueues exactly one answer.
     */
    private val geocoding = MockWebServer()

    @After
    fun close() {
        // Undoes the io scheduler override so that the override does not carry into other tests.
        RxJavaPlugins.reset()
        database.close()
        geocoding.shutdown()
    }

    @Test
    fun aStartedNavigationIsStoredWithItsShortAddressAndListedInTheHistory() {
        // The repository's background steps run in line, on a thread that Room accepts.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The address has three parts separated by "،". The stored entry keeps only the first two:
        // "Tehran، Valiasr".
        geocoding.enqueue(MockResponse().setBody("""{"formatted_address":"Tehran، Valiasr، No 5","title":"Cafe"}"""))
        val api = Retrofit.Builder().baseUrl(geocoding.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LocationApi::class.java)
        // The DAO, the mapper and the API client are the only dependencies, so the flow goes
        // through these three.
        val repository = NavigationHistoryRepositoryImpl(database.getNavigationHistoryDao(), NavigationHistoryMapper(), api)

        // Typing submit as List<Any> makes get() return the page read on the worker thread.
        val history = Executors.newSingleThreadExecutor().submit<List<Any>> {
            // Saves session "nav-1" at latitude 35.7 and longitude 51.4.
            repository.saveHistory(NavigationHistorySavingEntity("nav-1", "app-1", LatLngEntity(35.7, 51.4), 600.0, false, null))
            repository.getHistoryPage(10).blockingGet()
        }.get()

        // The location is sent longitude first, as "51.4,35.7", with the comma encoded.
        assertEquals("location=51.4%2C35.7", geocoding.takeRequest().requestUrl.encodedQuery())
        // Each history item is cast to NavigationHistoryEntity to read its fields.
        val entry = history.single() as ir.obredex.domain.entity.NavigationHistoryEntity
        assertEquals("nav-1", entry.session)
        assertEquals("Tehran، Valiasr", entry.address)
        assertEquals("Cafe", entry.title)
    }

    @Test
    fun progressFivePointsAheadIsStoredInTheHistory() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        geocoding.enqueue(MockResponse().setBody("""{"formatted_address":"Tehran، Valiasr","title":"Cafe"}"""))
        val api = Retrofit.Builder().baseUrl(geocoding.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LocationApi::class.java)
        val repository = NavigationHistoryRepositoryImpl(database.getNavigationHistoryDao(), NavigationHistoryMapper(), api)

        val history = Executors.newSingleThreadExecutor().submit<List<Any>> {
            repository.saveHistory(NavigationHistorySavingEntity("nav-1", "app-1", LatLngEntity(35.7, 51.4), 600.0, false, null))
            // The history row is updated with 10 and 300.0 after it has been saved.
            repository.updateHistoryRating(10, 300.0)
            repository.getHistoryPage(10).blockingGet()
        }.get()

        // The stored progress equals the 10 passed to updateHistoryRating.
        assertEquals(10, (history.single() as ir.obredex.domain.entity.NavigationHistoryEntity).progress)
    }
}
