/*
 * Checks how the upcoming public transport trips of a clicked stop are loaded and grouped by line.
 * openedStopTrips first registers a PoiPagePresenter on a fresh dispatcher. It then dispatches
 * ACTION_POI_CLICKED for a stop that carries transit info, so the store holds that stop before the
 * view model is built. Next it builds the view model over a PoiTripsLoader that uses the given
 * repository, observes the two group LiveData fields and drains the main looper. Each test swaps
 * the RxJava io scheduler for trampoline so repository Singles finish inline. tearDown resets
 * every RxJava plugin hook, so later tests inherit none of them.
 */
package app.poi.pttrips

import android.app.Application
import android.os.Looper
import app.action.BaladAction
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.PtTripRepository
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.LocationSnapshot
import app.store2.PoiPagePresenter
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import poi.trips.PoiTripsLoader
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PtTripsViewModelTest {

    private val dispatcher = freshDispatcher()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun tripsOfTheOpenedStopAreGroupedByLineWithAnAllGroupFirst() {
        // With trampoline, io work runs on the calling thread, so the trips are loaded before the
        // looper is drained.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val trips = listOf(
            IncomingTripEntity("A", "#FF0000", "12:01", "North"),
            IncomingTripEntity("B", "#0000FF", "12:03", "East"),
            IncomingTripEntity("A", "#FF0000", "12:09", "North")
        )
        val requestedStops = mutableListOf<String>()
        // The proxy ignores the method name: it records the first argument of every call as a stop
        // id and answers each call with the same entity.
        val repository = proxy<PtTripRepository> { _, args ->
            requestedStops += args[0] as String
            Single.just(PtAllTripsEntity("stop-1", null, null, trips))
        }
        val viewModel = openedStopTrips(repository)

        assertEquals(listOf("stop-1"), requestedStops)
        // The schedule title matches the text given in the stop's ptInfo.
        assertEquals("Next trips", viewModel.scheduleTitleLiveData.value)
        // "All" plus one chip per line.
        assertEquals(3, viewModel.tripGroupsLiveData.value!!.size)
        // The selected group starts out as the all group: false paired with every trip, in the
        // original order.
        assertEquals(false to trips, viewModel.selectedTripGroupLiveData.value)
    }

    @Test
    fun aStopWithNoUpcomingTripsShowsNoLineChips() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Errors that RxJava sends to its global handler are collected here rather than rethrown,
        // so a stream that failed on the empty list would appear in crashes.
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes += it }
        val repository = proxy<PtTripRepository> { _, _ -> Single.just(PtAllTripsEntity("stop-1", null, null, emptyList())) }
        val viewModel = openedStopTrips(repository)

        assertEquals(emptyList<Throwable>(), crashes)
        // With no trips, both LiveData values stay unset (null) instead of holding empty lists.
        assertEquals(null, viewModel.tripGroupsLiveData.value)
        assertEquals(null, viewModel.selectedTripGroupLiveData.value)
    }

    /** The trips view model of the stop "stop-1", opened as a clicked place, its trips loaded through [repository]. */
    private fun openedStopTrips(repository: PtTripRepository): PtTripsViewModel {
        val store = PoiPagePresenter(dispatcher, proxy<NavigationDataSource> { _, _ -> null })
        dispatcher.registerStore(store)
        val stop = PoiEntity.Preview(id = "stop-1", ptInfo = PtPoiInfoEntity("Next trips", null, null, false, null))
        // Puts the stop "stop-1" into the store as the clicked place, which is where the view
        // model finds the stop whose trips it loads.
        dispatcher.dispatch(BaladAction("ACTION_POI_CLICKED", PoiClickActionMeta(stop, null)))
        // Only addListener and plusAssign are forwarded, both as dispatcher listener registration;
        // any other accessor call returns null.
        val flux = proxy<AppAccessors> { name, args ->
            if (name == "addListener" || name == "plusAssign") dispatcher.addListener(args[0] as StoreListener)
            null
        }

        val viewModel = PtTripsViewModel(
            PoiTripsLoader(dispatcher, repository), store, flux,
            proxy<LocalizedText> { _, _ -> "All" }, proxy<LocationSnapshot> { _, _ -> null },
            proxy<NavigationDataSource> { _, _ -> null }
        )
        // Active observers are attached so that LiveData fields which only compute while observed
        // also produce values.
        viewModel.tripGroupsLiveData.observeForever {}
        viewModel.selectedTripGroupLiveData.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }
}
