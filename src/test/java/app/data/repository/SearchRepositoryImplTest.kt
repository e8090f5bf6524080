/*
 * Checks that the search repository's favorite preview fills home from a saved place and leaves
 * work null when no work place is saved. This database is built without allowMainThreadQueries, so
 * the whole test runs on one background thread. get() rethrows any assertion failure from that
 * thread, so the test still fails on the main thread.
 */
package app.data.repository

import android.app.Application
import androidx.room.Room
import app.favorite.FavoriteLocation
import app.mapper.DataErrorMapper
import com.google.gson.Gson
import ir.obredex.data.source.db.AppDatabase
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryImplTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun close() = database.close()

    @Test
    fun favoritePreviewShowsTheSavedHomeAndLeavesAMissingWorkEmpty() {
        Executors.newSingleThreadExecutor().submit {
            val dao = database.getSavedPlaceDao()
            // Only this one place is saved, and the preview is expected to report it as home.
            dao.addFavorites(listOf(FavoriteLocation("h", "c1", "Home", 35.7, 51.4, null, 0, null)))
            val repository = SearchRepositoryImpl(null, null, dao, DataErrorMapper(Gson()), null, null, null)

            val preview = repository.getFavoritePreview().blockingGet()

            assertEquals("Home", preview.home?.locationName)
            assertNull(preview.work)
        }.get()
    }
}
