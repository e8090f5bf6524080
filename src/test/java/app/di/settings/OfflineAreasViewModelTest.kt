/*
 * Wires a real dispatcher and offline download store to the offline areas screen model and checks
 * its rows through the life of a download. Two listed areas start idle. After both are queued and
 * the queue is started, the first area shows its download progress and the second shows as
 * unavailable. Each row's secondary action then calls its area off. The repository proxy logs
 * every method name and returns a progress subject only for getOnDownloadProgress. The test can
 * therefore push progress by hand and check the order of the requestDownload and cancelDownload
 * calls.
 */
package app.di.settings

import android.app.Application
import action.StoreAction
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.ErrorMapper
import app.core.OfflineDataRepository
import app.core.SettingsRepository
import app.core.StoreListener
import app.core.UserAccountRepository
import app.mapui.LocalizedText
import app.offline.OfflineDownloadViewModel
import app.offline.SettingsInteractor
import app.store2.SettingsConverter
import app.store2.OfflineDownloadStore
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import io.reactivex.subjects.PublishSubject
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.OfflineStaticMetaEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.item.DownloadableItem
import settings.item.DownloadableItem.State
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineAreasViewModelTest {

    private val dispatcher = freshDispatcher()

    @get:Rule
    val rx = RxInline()

    /**
     * Each area is 3 × 1024 × 1024 = 3,145,728 bytes, which the row is expected to report as size
     * 3.
     */
    private fun area(id: Int) = OfflineAreaEntity(
        id, "area $id", 0, 3L * 1024 * 1024, Feature.fromJson("""{"type":"Feature","properties":{}}"""), "url", DownloadStatus.FRESH,
        "", "", false, "nav", BoundingBox.fromLngLats(0.0, 0.0, 1.0, 1.0), 1
    )

    @Test
    fun theRunningDownloadShowsItsProgressAndQueuedOrRunningAreasCanBeCalledOff() {
        val store = OfflineDownloadStore(dispatcher, proxy<NavigationDataSource>())
        dispatcher.registerStore(store)
        val progress = PublishSubject.create<DownloadProgress>()
        val calls = mutableListOf<String>()
        val repository = proxy<OfflineDataRepository> { name, _ ->
            calls += name
            if (name == "getOnDownloadProgress") progress else null
        }
        val actor = OfflineDownloadViewModel(dispatcher, store, repository, ErrorMapper())
        // The screen model reads the store through getSession and subscribes through the real
        // dispatcher, so the actions dispatched below reach it.
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "getSession" -> store
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                else -> null
            }
        }
        // Each localized string comes back as text plus the resource id, so the expected labels
        // can be built in the same way.
        val texts = proxy<LocalizedText> { name, args -> if (name == "getString") "text ${args[0]}" else null }
        val settings = SettingsInteractor(dispatcher, proxy<SettingsRepository>(), null, proxy<UserAccountRepository>(), SettingsConverter())
        val screen = OfflineAreasViewModel(flux, settings, actor, texts)
        val (first, second) = listOf(area(1), area(2))
        // Delivers the list of two areas, from which both rows are built.
        dispatcher.dispatch(StoreAction("ACTION_OFFLINE_DOWNLOAD_RECEIVED", OfflineAreaCollectionEntity(listOf(first, second), emptyList(), OfflineStaticMetaEntity(0, 0, ""))))
        fun rows() = screen.settings.value!!.values.map { it.item as DownloadableItem }
        assertEquals(listOf(State.Idle, State.Idle), rows().map { it.state })
        assertEquals(3L, rows()[0].size)

        for (area in listOf(first, second)) {
            dispatcher.dispatch(StoreAction("ACTION_ON_AREA_CLICK_FOR_DOWNLOAD", OfflineDownloadRequestEntity(area, 1f, "", emptyList(), "")))
        }
        // The two clicks only queue the areas; this call starts the first one, which is the single
        // requestDownload in the call log.
        actor.startNextDownloadFromQueue()
        progress.onNext(InProgress(40, 0))
        // Progress of 40 reaches the running row through the command LiveData, not through the
        // settings list.
        assertEquals(State.Downloading(40, "text ${app.R.string.message_offline_download}"), (screen.command.value!!.item as DownloadableItem).state)
        // The queued second area shows as Unavailable while the first one runs.
        assertEquals(State.Unavailable, rows()[1].state)

        // Calling off the queued area returns it to Idle and leaves the first area as the current
        // download.
        rows()[1].secondaryAction.value(Unit)
        assertEquals(State.Idle, rows()[1].state)
        assertEquals(first, store.getCurrentDownload()!!.offlineAreaEntity)

        // Calling off the running area leaves no current download, and it is the single
        // cancelDownload call in the log.
        rows()[0].secondaryAction.value(Unit)
        assertEquals(null, store.getCurrentDownload())
        // The suffix filter keeps only the download calls, in the order they were made.
        assertEquals(listOf("requestDownload", "cancelDownload"), calls.filter { it.endsWith("Download") })
    }
}
