/*
 * Robolectric tests for the explore feed page and for reading its feed answer from JSON. The first
 * test connects a shared dispatcher, the feed store, the feed actor and a proxy API that fails
 * while `offline` is true. It installs a view-model factory on the test application, whose
 * injector hands it to the page. The actor opens the page while offline, so the fragment starts on
 * the error view with an empty list. Turning `offline` off and pressing retry then fills two
 * notices and the title. The second test checks that an answer without a submit-post button still
 * parses.
 */
package explore.feed

import action.poi.PoiActor
import action.poi.PoiPhoneFeedbackActor
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.appstate.AppNavigationController
import app.core.ErrorMapper
import app.core.ExploreApi
import app.json.deserializers.ExploreFeedResponseDeserializer
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.explore.feed2.ExploreFeedActor
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.format.DistanceFormatter
import app.mapui.ResourceLocalizedText
import app.navigation.AppNavigationActionCreator
import app.navigation.MainBottomSheetViewModel
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.search.modules.SearchActor
import app.store2.ExploreFeedStore
import app.store2.NavigationStatus
import app.util.BaladLogger
import com.google.gson.GsonBuilder
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import commune.action.CommuneActor
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import explore.ExplorePoiListActor
import io.reactivex.Single
import ir.obredex.boom.view.error.BoomLoadingErrorView
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.NetworkException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RxInline
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = ExploreFeedFragmentTest.App::class)
class ExploreFeedFragmentTest {

    /** Injects the feed page with the factory that the test sets, as the app's graph would. */
    class App : Application(), HasAndroidInjector {
        /**
         * Must be set before a page is attached: the injector reads it with `!!`, so a page
         * injected while it is still null throws NullPointerException.
         */
        var factory: ViewModelProvider.Factory? = null
        /**
         * Every object this injector receives is cast to ExploreFeedFragment, so injecting any
         * other type under this application throws ClassCastException.
         */
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { page ->
            (page as ExploreFeedFragment).viewModelFactory = factory!!
            page.baladLogger = BaladLogger()
        }
    }

    @get:Rule
    val rx = RxInline()

    /**
     * JUnit builds a new test-class instance for each test method, so each test gets its own
     * dispatcher and no registered stores carry over.
     */
    private val dispatcher = freshDispatcher()
    /**
     * Read on every `fetchExploreFeed` call, so flipping it between calls switches the proxy from
     * failing to answering without rebuilding anything.
     */
    private var offline = true

    @Test
    fun theFeedPageShowsAnErrorThenThePostsAndTitleAfterRetry() {
        val context = RuntimeEnvironment.getApplication() as App
        val store = ExploreFeedStore(dispatcher)
        // Registering the store lets it receive the actions that the actor dispatches after each
        // fetch; without it the page would see no result.
        dispatcher.registerStore(store)
        // MainBottomSheetViewModel in the factory below takes this app-state store, so it is built
        // and registered with the same dispatcher.
        val appState = AppNavigationController.getInstance(dispatcher, proxy(), "client")
        dispatcher.registerStore(appState)
        // The proxy answers by method name: only `fetchExploreFeed` gets a value, and every other
        // API call returns null.
        val api = proxy<ExploreApi> { name, _ ->
            when {
                name != "fetchExploreFeed" -> null
                offline -> Single.error<ExploreFeedResponseEntity>(NetworkException("offline"))
                else -> Single.just(
                    ExploreFeedResponseEntity(
                        "Around you", "tehran",
                        listOf(ExploreFeedHolderEntity.Notice("a", null, null), ExploreFeedHolderEntity.Notice("b", null, null)),
                        null, null
                    )
                )
            }
        }
        // The same connectivity state goes to the page opening below and to the NavigationStatus
        // proxy's `getConnectivityState`, so actor and view model see one state.
        val connectivity = ConnectivityStateEntity.getConnectedState(1, true)
        val actor = ExploreFeedActor(dispatcher, api, ErrorMapper(), proxy(), proxy(), proxy(), proxy())
        val text = ResourceLocalizedText(context)
        // `create` returns one of three models: the feed model, the bottom-sheet model, or a
        // PoiPhoneFeedbackViewModel for any other class. The unchecked cast trusts that mapping.
        context.factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                // The view model gets the same store and actor the test drives, so the page
                // renders what the actor's fetches put into that store.
                ExploreFeedViewModel::class.java -> ExploreFeedViewModel(
                    context, text, accessors(dispatcher), store, actor, proxy(),
                    PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy()), proxy(),
                    DistanceFormatter(context, "en", 1), DeleteSavedPlaceActionCreator(dispatcher, proxy(), ErrorMapper()), proxy(),
                    PoiImageActions(proxy(), ErrorMapper(), dispatcher), ExplorePoiListActor(dispatcher, proxy(), ErrorMapper()),
                    ProfilePresenter(dispatcher, proxy(), proxy(), ErrorMapper()), SavedPlacePresenter(dispatcher, proxy(), proxy(), proxy()),
                    proxy<NavigationStatus> { name, _ -> if (name == "getConnectivityState") connectivity else null },
                    BaladLogger(), CommuneActor(dispatcher, proxy(), ErrorMapper(), proxy(), proxy(), proxy()), proxy(),
                    SearchActor(dispatcher, proxy(), proxy(), proxy(), proxy(), ErrorMapper(), proxy(), proxy(), BaladLogger(), proxy())
                )
                MainBottomSheetViewModel::class.java -> MainBottomSheetViewModel(
                    text, appState, AppNavigationActionCreator(dispatcher), accessors(dispatcher), proxy(), proxy(), proxy()
                )
                else -> PoiPhoneFeedbackViewModel(accessors(dispatcher), proxy(), PoiPhoneFeedbackActor(dispatcher, proxy()), proxy())
            } as T
        }
        // A closed triangle: the first and last positions are both (51.3, 35.6), since a GeoJSON
        // polygon ring must end where it starts.
        val camera = Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(51.3, 35.6), Point.fromLngLat(51.5, 35.6), Point.fromLngLat(51.5, 35.8), Point.fromLngLat(51.3, 35.6))))
        val looper = shadowOf(Looper.getMainLooper())
        // The first fetch happens while `offline` is true, so the store holds the failure before
        // the fragment exists. `idle()` runs the work posted to the main looper.
        actor.onCameraPageOpened(camera, "tab", connectivity)
        looper.idle()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before `setup()` creates the activity, so its views inflate under the
        // app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = ExploreFeedFragment()
        // `commitNow` adds the page synchronously, so `requireView()` below finds its view without
        // waiting for a later transaction.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        looper.idle()
        val errorView = page.requireView().findViewById<BoomLoadingErrorView>(R.id.loading_error_view)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // Only the failed fetch has run so far, so the error view shows and the adapter has zero
        // items.
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(0, list.adapter!!.itemCount)

        offline = false
        // `!!` makes the test fail outright if the page never set a retry handler on the error
        // view.
        errorView.onRetryClick!!.invoke()
        // The list's diff runs on a background thread and lands through the main looper.
        for (i in 0 until 100) {
            // This gives up to 100 rounds of about 20 ms each, roughly two seconds. If the two
            // items never arrive, the loop ends and the assertions below fail.
            looper.idle()
            if (list.adapter!!.itemCount == 2) break
            Thread.sleep(20)
        }

        assertEquals(View.GONE, errorView.visibility)
        // The answer carries two Notice holders, "a" and "b", which give exactly two list items.
        assertEquals(2, list.adapter!!.itemCount)
        // The title view shows the answer's first field, "Around you".
        assertEquals("Around you", page.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aFeedAnswerWithoutASubmitPostButtonIsRead() {
        // Gson uses the app's deserializer for the response type rather than its default
        // reflection mapping.
        val gson = GsonBuilder().registerTypeAdapter(ExploreFeedResponseEntity::class.java, ExploreFeedResponseDeserializer()).create()

        // The JSON has a title, a region and an empty holder list, but no key for the submit-post
        // button.
        val response = gson.fromJson(
            """{"title":"Around you","region_identifier":"tehran","holders":[]}""", ExploreFeedResponseEntity::class.java
        )

        assertEquals("Around you", response.pageTitle)
        // A missing button key gives null instead of a parse failure.
        assertEquals(null, response.submitPostButton)
    }
}
