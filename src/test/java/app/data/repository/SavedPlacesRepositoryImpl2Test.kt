/*
 * Runs the saved-places repository against an in-memory Room database and checks what it keeps for
 * the server. Adding a category through the action creator should leave one category row and one
 * pending ADD_CATEGORY sync. getSyncCommands should turn the DAO's history into an ordered list of
 * command entities. The field initializers give each test its own database. The After hook closes
 * that database and resets the RxJava hooks, so a scheduler override set in one test cannot reach
 * the next.
 */
package app.data.repository

import android.app.Application
import androidx.room.Room
import api.LocationsApi
import app.assets.SavedPlacesStore
import app.core.ErrorMapper
import app.data.model.CategoryModel
import app.dispatch.DispatcherProvider
import app.favorite.FavoriteLocation
import app.favorite.sync.AddSavedPlaceActionCreator
import app.mapper.DataErrorMapper
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.data.source.db.AppDatabase
import ir.obredex.domain.entity.savedplaces.AddCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.AddSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.EditCategorySyncCommandEntity
import ir.obredex.domain.entity.savedplaces.EditSavedPlaceSyncCommandEntity
import ir.obredex.domain.entity.savedplaces.RemoveSavedPlaceSyncCommandEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedPlacesRepositoryImpl2Test {

    /**
     * Room refuses queries on the main thread unless they are allowed, and Robolectric runs each
     * test on the main thread, so the direct DAO calls below depend on this.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = database.getSavedPlaceDao()

    private val repository = SavedPlacesRepositoryImpl2(
        dao, proxy<LocationsApi>(), SavedPlacesStore(null, null, null), DataErrorMapper(Gson()), proxy<DispatcherProvider>()
    )

    @After
    fun close() {
        // Removes the io scheduler handler set in the first test; without the reset, later tests
        // in the same process would still run io work on the trampoline.
        RxJavaPlugins.reset()
        database.close()
    }

    @Test
    fun aNewCategoryIsInsertedAndWaitsForTheServer() {
        // The action creator works on the io scheduler; here it runs in place, on the test's thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val dispatcher = freshDispatcher()

        // With io work on the trampoline, the insert has finished when addCategory returns, which
        // is why the DAO can be read straight away.
        AddSavedPlaceActionCreator(dispatcher, repository, ErrorMapper()).addCategory("Cafes")

        assertEquals(listOf("Cafes"), dao.getCategories().map { it.name })
        assertEquals(listOf("ADD_CATEGORY"), dao.getPendingSyncs().map { it.action })
    }

    @Test
    fun syncSendsThePendingChangesAndSkipsPlacesAlreadyGone() {
        // The history: two places are added, one is removed again, then the category and the
        // remaining place are renamed.
        dao.addCategory(CategoryModel(id = "c1", name = "Cafes", showOnMap = 1, editable = 1))
        dao.addFavorites(listOf(place("home"), place("gone")))
        dao.removeFavorite("gone")
        dao.renameCategory("c1", "Coffee")
        dao.renameFavorite("home", "Home")

        // The expected list shows several things. Adds carry the current names (Coffee, Home), not
        // the names at insert time. The removed place keeps only its removal and loses its add.
        // Adds come first, then the removal, then the edits.
        assertEquals(
            listOf(
                AddCategorySyncCommandEntity("c1", "Coffee", "", false, true),
                AddSavedPlaceSyncCommandEntity("home", "Home", 0, listOf(35.7, 51.4), null, "c1"),
                RemoveSavedPlaceSyncCommandEntity("gone"),
                EditCategorySyncCommandEntity("c1", "Coffee", "", false, true),
                EditSavedPlaceSyncCommandEntity("home", "Home", "c1"),
            ),
            repository.getSyncCommands()
        )
    }

    @Test
    fun aCategoryEditableButHiddenFromTheMapSyncsAsEditable() {
        dao.addCategory(CategoryModel(id = "c2", name = "Work", showOnMap = 0, editable = 1))
        dao.renameCategory("c2", "Office")

        // As in the test above, the category commands expect false then true whatever showOnMap
        // is; the last flag matches editable = 1.
        assertEquals(
            listOf(
                AddCategorySyncCommandEntity("c2", "Office", "", false, true),
                EditCategorySyncCommandEntity("c2", "Office", "", false, true),
            ),
            repository.getSyncCommands()
        )
    }

    /**
     * Every place is in category c1 at 35.7, 51.4, which is where listOf(35.7, 51.4) in the
     * expected add command comes from.
     */
    private fun place(id: String) = FavoriteLocation(id, "c1", "place $id", 35.7, 51.4, null, 0, null)
}
