/*
 * Covers the path of location warnings. `LocationTracker` calls and raw store actions go through
 * the dispatcher to `LocationStateStore`; the home view model maps the store's warning set into
 * `alertsLiveData`; and `HomeLocationHandler` shows those rows in a list. The `accessors` proxy
 * gives the view model this store and registers its listeners on the same dispatcher. Each test
 * therefore builds the view model through `newViewModel`, which also registers the store, before
 * it triggers anything.
 */
package ir.obredex.presentation.home

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.AppAccessors
import app.core.AppConfigRepository
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store.GNSSJammingStoreState
import app.store2.AppConfigProvider
import app.store2.LocationStateStore
import app.store2.MapFeedbackState
import app.store2.NavigationWarningType
import action.StoreAction
import config.AppConfigActor
import location.LocationTracker
import permission.PermissionHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

/**
 * Location permission and GPS prompt: the location actions reach the location store, and
 * the home view model turns the store's warnings into the alert rows of the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * The store's map-feedback source gives it a default jamming state, and `hasFeedback` answers
     * false.
     */
    private val store = LocationStateStore(dispatcher, object : MapFeedbackState {
        override val state = GNSSJammingStoreState()
        override fun hasFeedback() = false
    })

    private val tracker = LocationTracker(dispatcher)

    /** Only the members the home view model reads: the location and config stores and listener registration. */
    private val accessors = proxy<AppAccessors> { name, args ->
        when (name) {
            "getData" -> store
            "getStore" -> proxy<AppConfigProvider>()
            "addListener" -> dispatcher.addListener(args[0] as StoreListener)
            "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
            else -> null
        }
    }

    /**
     * Registers the store on each call. JUnit creates a fresh test instance, and with it a fresh
     * dispatcher, for every test, so each test registers the store once.
     */
    private fun newViewModel(): HomeViewModel {
        dispatcher.registerStore(store)
        return HomeViewModel(RuntimeEnvironment.getApplication(), accessors, proxy<LocalizedText>(),
            tracker, AppConfigActor(dispatcher, proxy<AppConfigRepository>()))
    }

    /**
     * Reduces the alert rows to their warning types for comparison. The `!!` fails the test if the
     * LiveData was never set.
     */
    private fun HomeViewModel.rows() = alertsLiveData.value!!.map { it.status }

    @Test
    fun approximatePermissionShowsItsRowAndHidesTheLowAccuracyRow() {
        val viewModel = newViewModel()

        // Passing `true` here, against `false` in the next test, yields the approximate-location
        // warning instead of the permission warning.
        tracker.onPermissionDenied(true)
        dispatcher.dispatch(StoreAction("ACTION_LOCATION_HIGH_ACCURACY_UPDATED", false))
        shadowOf(Looper.getMainLooper()).idle()

        // The store holds both warnings, but the view model shows only the approximate row,
        // leaving out the low-accuracy row when both are present.
        assertEquals(setOf(NavigationWarningType.ID_LOCATION_APPROXIMATE, NavigationWarningType.ID_LOW_LOCATION_ACCURACY), store.states)
        assertEquals(listOf(NavigationWarningType.ID_LOCATION_APPROXIMATE), viewModel.rows())
    }

    @Test
    fun actingOnTheRowDismissesTheAlertInTheStore() {
        val viewModel = newViewModel()
        tracker.onPermissionDenied(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(NavigationWarningType.ID_LOCATION_PERMISSION), viewModel.rows())

        // Acting on the only row goes back through the view model to the store, and after idling
        // the row list is expected to be empty.
        viewModel.onAlertAction(viewModel.alertsLiveData.value!!.single())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<NavigationWarningType>(), viewModel.rows())
    }

    @Test
    fun theHomeScreenListsTheAlertRows() {
        val viewModel = newViewModel()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The handler receives `sheet` and is expected to find this list by the id `rvViewAlert`
        // and give it an adapter; the `list.adapter!!` below depends on that.
        val list = RecyclerView(activity).apply {
            id = ir.obredex.R.id.rvViewAlert
            layoutManager = LinearLayoutManager(activity)
        }
        val sheet = FrameLayout(activity).apply { addView(list) }
        HomeLocationHandler(activity, viewModel, null, null, sheet, proxy<NavigationDataSource>(), proxy<PermissionHandler>())

        tracker.onPermissionDenied(false)
        // The list diffs on a background thread and shows the result on the main thread.
        val adapter = list.adapter!!
        // Polls up to 50 times with a 20 ms sleep each, about one second in total, idling the main
        // looper every round so that the posted diff result gets applied.
        for (wait in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.itemCount > 0) break
            Thread.sleep(20)
        }

        assertEquals(1, adapter.itemCount)
    }
}
