package app.data.db

import android.app.Application
import androidx.room.Room
import app.data.model.CategoryModel
import app.favorite.FavoriteLocation
import ir.obredex.data.source.db.AppDatabase
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteCategoryDaoTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun close() = database.close()

    // Room refuses queries on the main thread, so the database is worked from another one.
    private fun onDatabase(block: (FavoriteCategoryDao) -> Unit) {
        Executors.newSingleThreadExecutor().submit { block(database.getSavedPlaceDao()) }.get()
    }

    private fun place(id: String, categoryId: String, type: Int) =
        FavoriteLocation(id, categoryId, "place $id", 35.7, 51.4, null, type, null)

    @Test
    fun savedPlacesAreFiledReadAndRemovedWithTheirPendingChanges() = onDatabase { dao ->
        dao.addCategory(CategoryModel(id = "c1", name = "Cafes", showOnMap = 1, editable = 1))
        dao.addFavorites(listOf(place("home", "c1", 0), place("cafe", "c1", 3)))
        assertEquals("Coffee", dao.renameCategory("c1", "Coffee").name)

        assertEquals(listOf("c1"), dao.observeCategoryRows().blockingGet().map { it.id })
        assertEquals(setOf("home", "cafe"), dao.observeFavoritesByCategory("c1").blockingGet().map { it.id }.toSet())
        assertEquals("home", dao.getHomeFavorite().blockingGet().id)

        // A place added and removed before any sync keeps both changes for the server.
        dao.removeFavorite("cafe")
        assertEquals(listOf("home"), dao.observeFavorites().blockingGet().map { it.id })
        assertEquals(
            listOf("ADD_CATEGORY", "ADD_LOCATION", "ADD_LOCATION", "UPDATE_CATEGORY", "REMOVE_LOCATION"),
            dao.getPendingSyncs().map { it.action }
        )
    }

    @Test
    fun serverDataReplacesLocalRowsOnlyWhenNoLocalChangeWaits() = onDatabase { dao ->
        val server = listOf(CategoryModel(id = "s1", name = "Server", showOnMap = 1, editable = 0))
        dao.syncWithServer(server, listOf(place("p1", "s1", 2)))
        assertEquals(listOf("s1"), dao.getCategories().map { it.id })

        dao.addFavorites(listOf(place("local", "s1", 2)))
        dao.syncWithServer(server, listOf(place("p2", "s1", 2)))
        val ids = dao.getFavorites().map { it.id }.toSet()
        assertTrue(ids.containsAll(listOf("p1", "local", "p2")))
    }
}
