/*
 * Drives the story view end to end under Robolectric. Stories fetched by the action creator reach
 * the stories store, the view model hands them to the view, and taps on the view either open the
 * story's action link or move on to the next story. The first test builds every store that the
 * coordinator takes and registers them all with one dispatcher, because the action creator talks
 * to both the coordinator and the stories store. The second test needs only the stories store and
 * sets the stories directly on the view.
 */
package ir.obredex.navigation.ui.story

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.core.NavigationStoriesRepository
import app.mapui.AvailabilityProvider
import app.store.NavigationEventStoreState
import app.store2.LanraToStore
import app.store2.NavigationEventStore
import app.store2.NavigationMusicStore
import app.store2.NavigationProgressStateHolder
import app.store.NavigationProgressStoreState
import app.store2.NavigationStoreImpl
import app.store2.NavigationStoriesStore
import app.store2.NavigationViewsStore
import app.store2.ParkingReducer
import app.store2.RouteProgressStore
import app.store2.RoutingResultSource
import com.squareup.picasso.Picasso
import io.reactivex.Single
import ir.obredex.domain.entity.evritra.EvriTraEntity
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import navigation.story.EvriTraActionCreator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RxInline
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvriTraViewTest {

    /**
     * With this rule in place, the first test can assert right after `fetchEvriTra` without idling
     * any looper, even though the repository returns an Rx `Single`.
     */
    @get:Rule
    val rx = RxInline()

    private val dispatcher = freshDispatcher()

    @Test
    fun aStoryFetchedOnTheWayIsShownAndItsActionOpensTheLink() {
        // Each `trackActionClick` call is stored as its method name followed by its arguments, so
        // the assertion checks both which method ran and the values the view passed to it.
        val tracked = mutableListOf<List<Any?>>()
        // Every call on this data source answers null; the proxy only records the action click.
        val analytics = proxy<NavigationDataSource> { name, args ->
            if (name == "trackActionClick") tracked += listOf(name, *args)
            null
        }
        // The report store takes a progress-state holder, and a default-constructed state is all
        // it gets here.
        val reports = LanraToStore(dispatcher, object : NavigationProgressStateHolder {
            override val state = NavigationProgressStoreState()
        })
        val stories = NavigationStoriesStore(dispatcher)
        val music = NavigationMusicStore(dispatcher, analytics)
        val fasterRoute = RouteProgressStore(dispatcher)
        val parking = ParkingReducer(dispatcher, proxy<NavigationConfigSource>(), proxy<RoutingResultSource>(), analytics)
        val views = NavigationViewsStore(dispatcher, reports, stories, music, fasterRoute, parking, proxy<AvailabilityProvider>())
        val coordinator = NavigationStoreImpl(
            dispatcher, views, reports, stories, music, parking, fasterRoute, analytics,
            object : NavigationEventStore {
                override val state = NavigationEventStoreState()
            }
        )
        // Registered before the fetch, so that every store is in place when the stories result is
        // dispatched.
        listOf(reports, stories, music, fasterRoute, parking, views, coordinator).forEach(dispatcher::registerStore)
        // Duration 5000, plus an action of type `uri` whose `uri` param is the link that the click
        // must open.
        val story = EvriTraEntity(
            "story-1", "Heavy traffic ahead", "Take the ring road", 5000, "https://img.example/1.png", "",
            EvriTraEntity.Action("Show", "uri", mapOf("uri" to "https://maps.example/traffic")), null, null
        )
        val actor = EvriTraActionCreator(
            dispatcher,
            proxy<NavigationStoriesRepository> { _, _ -> Single.just(NavigationStoriesResponse(listOf(story), null)) },
            stories, proxy(), coordinator, analytics
        )
        val viewModel = EvriTraViewModel(accessors(dispatcher), actor, stories, proxy(), proxy())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The library's content provider hands Picasso its context in the app; here it is set.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity).build()) }
        val view = EvriTraView(activity)
        view.setAnalyticsManager(analytics)
        view.bindViewModel(activity, viewModel)

        // Stories wait for a known speed within their limit.
        actor.updateCurrentSpeed(40)
        viewModel.fetchEvriTra(null, null, null, 0, 0.0)

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Heavy traffic ahead", view.findViewById<TextView>(R.id.tv_title).text.toString())

        view.findViewById<View>(R.id.action_button).performClick()

        // The tracked call carries, in order, the story id, the action type, the action title and
        // its params.
        assertEquals(listOf(listOf("trackActionClick", "story-1", "uri", "Show", story.action.params)), tracked)
        // Robolectric records the activity that the click started. The view is expected to have
        // sent an `ACTION_VIEW` intent with the story's link as its data.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://maps.example/traffic", opened.dataString)
        // Opening the action closes the story.
        assertEquals(View.GONE, view.visibility)
    }

    /** Stories of unequal length: a tap on the right half shows the next one, its bar starting where the stories before it end. */
    @Test
    fun aTapOnTheNextStoryShowsItFromWhereTheStoriesBeforeItEnd() {
        val stories = NavigationStoriesStore(dispatcher)
        dispatcher.registerStore(stories)
        // No repository or coordinator is used here, because the stories are set directly on the
        // view below.
        val actor = EvriTraActionCreator(dispatcher, proxy(), stories, proxy(), proxy(), proxy())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity).build()) }
        val view = EvriTraView(activity)
        view.bindViewModel(activity, EvriTraViewModel(accessors(dispatcher), actor, stories, proxy(), proxy()))
        fun story(id: String, duration: Int) = EvriTraEntity(
            id, "Story $id", "", duration, "https://img.example/$id.png", "",
            EvriTraEntity.Action("Show", "uri", mapOf("uri" to "https://maps.example/")), null, null
        )
        // Durations of 1000, 1000 and 8000. Moving to story 2 should put its bar at 1000, which is
        // the sum of the durations of the stories before it.
        view.stories = listOf(story("1", 1000), story("2", 1000), story("3", 8000))
        // Lays the view out 1000 px wide, so x = 900 falls in its right half.
        view.layout(0, 0, 1000, 500)

        val time = SystemClock.uptimeMillis()
        // A single `ACTION_DOWN` at (900, 450) is expected to advance the story; no `ACTION_UP` is
        // sent.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 900f, 450f, 0))

        assertEquals("Story 2", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(1000, view.findViewById<ProgressBar>(R.id.progress_bar).progress)
    }
}
