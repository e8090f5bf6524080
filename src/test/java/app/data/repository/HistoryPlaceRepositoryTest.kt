/*
 * Runs HistoryPlaceRepository on an in-memory AppDatabase, together with the saved-place DAO. One
 * test checks that only the twenty entries with the highest second value survive. The other checks
 * that a history place whose token matches a saved place comes back as SavedPlaceHistory carrying
 * the saved title.
 */
package app.data.repository

import android.app.Application
import api.LocationApi
import androidx.room.Room
import app.data.history.HistoryPlacesDao
import app.favorite.FavoriteLocation
import ir.obredex.data.source.db.AppDatabase
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.history.SavedPlaceHistory
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryPlaceRepositoryTest {

    /**
     * A new in-memory database for each test instance, closed after each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    // Reverse geocoding is not reached by these reads and writes.
    private val geocoding = Retrofit.Builder().baseUrl("http://geocoding.invalid/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LocationApi::class.java)

    @After
    fun close() = database.close()

    // Room refuses queries on the main thread, so the repository is worked from another one.
    private fun onDatabase(block: (HistoryPlaceRepository) -> Unit) {
        Executors.newSingleThreadExecutor().submit {
            // The repository is built on the worker thread and given the saved-place DAO, which
            // fetchHistory uses to mark places that are also saved.
            block(HistoryPlaceRepository(database.getOfflineGraphDao() as HistoryPlacesDao, geocoding, database.getSavedPlaceDao()))
        }.get()
    }

    @Test
    fun historyKeepsTheTwentyNewestEntriesAndDropsTheRest() = onDatabase { repository ->
        (1L..22L).forEach { repository.addHistoryData(HistoryPlaceEntity.QueryTerm.DataEntity("term $it", it)).blockingAwait() }

        val history = repository.fetchHistory().blockingGet()

        // 22 entries minus the 20 kept leaves 2 dropped. These are terms 1 and 2, the ones with
        // the lowest second value.
        assertEquals(20, history.size)
        assertEquals((3L..22L).map { "term $it" }.toSet(), history.map { (it as HistoryPlaceEntity.QueryTerm).term }.toSet())
        // Fetching a second time still gives 20 entries.
        assertEquals(20, repository.fetchHistory().blockingGet().size)
    }

    @Test
    fun placeThatIsSavedComesBackMarkedWithItsSavedPlace() = onDatabase { repository ->
        database.getSavedPlaceDao().addFavorites(listOf(FavoriteLocation("f1", "c1", "Office", 35.7, 51.4, "poi-1", 3, null)))
        repository.addHistoryData(HistoryPlaceEntity.Poi.DataEntity("Cafe", "poi-1", LatLngEntity(35.7, 51.4), "street", 1)).blockingAwait()
        repository.addHistoryData(HistoryPlaceEntity.Poi.DataEntity("Bakery", "poi-2", LatLngEntity(35.8, 51.5), "road", 2)).blockingAwait()

        // Every entry here is a Poi, so the cast holds. associateBy would keep only the last entry
        // if two shared a token.
        val byToken = repository.fetchHistory().blockingGet().associateBy { (it as HistoryPlaceEntity.Poi).poiToken }

        // "poi-1" matches the saved place, so it comes back as SavedPlaceHistory with the saved
        // title. "poi-2" has no saved place and is not marked.
        assertTrue(byToken.getValue("poi-1") is SavedPlaceHistory)
        assertEquals("Office", (byToken.getValue("poi-1") as SavedPlaceHistory).savedPlaceTitle)
        assertFalse(byToken.getValue("poi-2") is SavedPlaceHistory)
    }
}
