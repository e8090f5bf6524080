/*
 * Checks that the snapshot view model picks up snapshots when the store reports a change. A proxy
 * of the app's accessors captures the listener that the view model registers, and a store proxy
 * hands out whatever list the test holds at the time of each call. The repository proxy only
 * counts requests and never emits. Firing the captured listener must leave one request made,
 * loading off and the held list in the view model.
 */
package snapshot

import android.app.Application
import app.component.AppAccessors
import app.core.SnapshotRepository
import app.core.StoreListener
import app.snapshot.SnapshotActions
import app.store2.SnapshotsContract
import app.store2.StoreChangeEvent
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SnapshotEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnapshotViewModelTest {

    @Test
    fun snapshotsLoadedByTheStoreReachTheList() {
        var listener: StoreListener? = null
        val flux = proxy<AppAccessors> { name, args ->
            if (name == "addListener") listener = args[0] as StoreListener
            null
        }
        var held: List<SnapshotEntity>? = null
        // Reads held at each call, so a list assigned after construction is what the view model
        // sees on a change.
        val store = proxy<SnapshotsContract> { name, _ -> if (name == "getSnapshots") held else null }
        var requests = 0
        val repository = proxy<SnapshotRepository> { name, _ ->
            if (name == "getSnapshots") requests++
            Single.never<Any>()
        }
        val dispatcher = freshDispatcher()

        val viewModel = SnapshotViewModel(flux, store, SnapshotActions(dispatcher, repository))
        val point = LatLngEntity(35.7, 51.4)
        // Set only after construction, so the list can reach the view model only through the store
        // change fired next.
        held = listOf(SnapshotEntity(File("shot.png"), Date(0), point, point, point))
        listener!!.onStoreChanged(StoreChangeEvent(4600, 1))

        // The repository must have been asked once, and since its Single never emits, the list
        // must come from the store.
        assertEquals(1, requests)
        assertEquals(false, viewModel.getLoading().value)
        assertEquals(held, viewModel.getSnapshots().value)
    }
}
