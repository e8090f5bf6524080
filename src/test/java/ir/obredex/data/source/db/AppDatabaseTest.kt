/*
 * Checks that the navigation history DAO of an in-memory Room database splits trips into two
 * lists. The recent list holds unpinned trips with the newest update first, and the pinned list
 * holds the pinned ones.
 */
package ir.obredex.data.source.db

import android.app.Application
import androidx.room.Room
import app.model.NavigationHistoryData
import ir.obredex.domain.entity.LatLngEntity
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * Only session, destination, update time and pinned flag vary between rows, so the order of
     * the results is driven by updatedAt.
     */
    private fun trip(session: String, destination: LatLngEntity, updatedAt: Long, pinned: Boolean) = NavigationHistoryData(
        session, 40, destination, "address", false, Date(0), Date(updatedAt), "app-session",
        false, "title", "full address", pinned, Date(0), false
    )

    @Test
    fun recentTripsAreTheUnpinnedOnesNewestFirst() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        // Room refuses queries on the main thread, so the database is worked from another one.
        Executors.newSingleThreadExecutor().submit {
            val dao = database.getNavigationHistoryDao()
            dao.addHistory(trip("a", LatLngEntity(35.7, 51.4), 1_000, pinned = false))
            dao.addHistory(trip("b", LatLngEntity(35.8, 51.5), 3_000, pinned = true))
            dao.addHistory(trip("c", LatLngEntity(35.9, 51.6), 2_000, pinned = false))

            // a (1000) and c (2000) are unpinned, so the recent list is c then a. b (3000) is
            // newest but pinned, so only the pinned list holds it.
            assertEquals(listOf("c", "a"), dao.getRecentHistory(10).blockingGet().map { it.session })
            assertEquals(listOf("b"), dao.getPinnedHistory(10).blockingGet().map { it.session })
        }.get()
        database.close()
    }
}
