/*
 * Drives SuggestionOnAppOpenViewModel from a received quick-access suggestion to a click on it.
 * Collaborators whose dispatched actions matter are real; the rest are proxies. A catch-all store
 * registered on the same dispatcher collects every action, so the test can check which ones the
 * click sent. The SuggestionApi proxy logs each call and completes at once. The history lookup
 * never emits. The main looper is drained after each step so LiveData updates and posted work run
 * before the assertions.
 */
package app.suggestion.ui

import android.app.Application
import android.os.Looper
import app.action.BaladAction
import app.action.navigation.NavigationRouteActor
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.core.ErrorMapper
import app.core.NavigationHistoryStore
import app.core.SuggestionApi
import app.favorite.sync.SavedPlacePresenter
import app.maps.ClientIds
import app.store2.BaseStore
import app.store2.SuggestionOnAppOpenStore
import camera.CameraActionCreator
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity
import ir.obredex.domain.store.appnavigation.AppState
import actioncreator.TempStateActionCreator
import navigation.NavigationEventActions
import navigation.RouteDataProvider
import navigation.StartDirectRouteAction
import navigation.suggestion.NavigationSuggestionPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import testing.accessors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestionOnAppOpenViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * Each SuggestionApi call, recorded as the method name and its first argument.
     */
    private val apiCalls = mutableListOf<String>()
    /**
     * Every action that reaches the catch-all store.
     */
    private val actions = mutableListOf<BaladAction<*>>()

    @Test
    fun aQuickAccessSuggestionSavesItsPlaceAsHomeAndIsMarkedAccepted() {
        val store = SuggestionOnAppOpenStore(dispatcher)
        dispatcher.registerStore(store)
        // A BaseStore with id 9999 whose handleAction only records the action it receives.
        dispatcher.registerStore(object : BaseStore(dispatcher, 9999) {
            override fun handleAction(action: BaladAction<*>) {
                actions += action
            }
        })
        val flux = accessors(dispatcher)
        // Every api method, whatever its name, returns an already completed Completable.
        val api = proxy<SuggestionApi> { name, args ->
            apiCalls += "$name:${args.firstOrNull()}"
            Completable.complete()
        }
        // getLatestHistory returns a Single that never emits, so anything waiting on it never
        // receives a history entry; other calls return null.
        val history = proxy<NavigationHistoryStore> { name, _ ->
            if (name == "getLatestHistory") Single.never<NavigationHistoryEntity>() else null
        }
        // The same route actor instance is given to the presenter's owner and to the view model.
        val routeActor = NavigationRouteActor(dispatcher, proxy(), history, proxy(), proxy(), proxy(), proxy(), ClientIds)
        // The app state store proxy always reports SuggestOnAppOpen from peekState.
        val viewModel = SuggestionOnAppOpenViewModel(
            RuntimeEnvironment.getApplication(), flux,
            NavigationSuggestionPresenter(dispatcher, routeActor, api, history),
            proxy<AppStateStore> { name, _ -> if (name == "peekState") AppStateItem(AppState.SuggestOnAppOpen) else null },
            store, proxy(), NavigationEventActions(dispatcher),
            StartDirectRouteAction(dispatcher, ErrorMapper(), proxy(),
                RouteDataProvider(proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), TempStateActionCreator(dispatcher))), proxy(),
            SavedPlacePresenter(dispatcher, proxy(), proxy(), proxy()),
            proxy(),
            proxy(), proxy(), proxy(), CameraActionCreator(dispatcher), routeActor
        )
        // One shadow of the main looper, drained after each dispatch and click.
        val looper = shadowOf(Looper.getMainLooper())
        val place = LatLngEntity(35.7, 51.4)
        // The sheet's visibility is a distinct-until-changed view, which only updates while observed.
        viewModel.getQuickAccessVisible().observeForever {}

        // A quick-access suggestion with id "s-7" for the given place.
        dispatcher.dispatch(BaladAction("ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED",
            SuggestionOnAppOpenResponseEntity(SuggestionOnAppOpenEntity.QuickAccess("s-7", place))))
        looper.idle()
        // The sheet becomes visible once the looper has run the received action.
        assertTrue(viewModel.getQuickAccessVisible().value!!)
        // Neither home nor work is saved yet, so both buttons are offered.
        val suggestion = viewModel.getQuickAccessSuggestion().value!!
        // Both home and work buttons are offered in the suggestion.
        assertTrue(suggestion.homeVisible && suggestion.workVisible)

        // Clears the actions collected so far, so only those the click sends are checked.
        actions.clear()
        viewModel.onQuickAccessClicked()
        looper.idle()
        // The api is called once, to mark suggestion s-7 accepted, and nothing else.
        assertEquals(listOf("markAccepted:s-7"), apiCalls)
        val types = actions.map { it.type }
        // The click closes the dialog and starts picking a location for home, not for work.
        assertTrue(types.contains("ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE"))
        assertTrue(types.contains("ACTION_PICK_LOCATION_FOR_SAVED_HOME"))
        assertFalse(types.contains("ACTION_PICK_LOCATION_FOR_SAVED_WORK"))
    }
}
