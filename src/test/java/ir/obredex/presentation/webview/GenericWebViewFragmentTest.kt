/*
 * Registers the app-navigation store with a fresh dispatcher and moves it to the car-services
 * dashboard through the deep-link action. It then adds the web-view fragment to a bare activity
 * and calls goBack. The check is that dispatching through the fragment's action creator leaves the
 * dashboard state.
 */
package ir.obredex.presentation.webview

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.appstate.AppNavigationController
import app.deeplink.DashboardDeepLinkActions
import app.navigation.AppNavigationActionCreator
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = GenericWebViewFragmentTest.App::class)
class GenericWebViewFragmentTest {

    /** Hands the page's injection to nothing; the test sets the one member that back needs. */
    class App : Application(), HasAndroidInjector {
        /**
         * Injection does nothing, so the fragment's injected members stay unset apart from the
         * action creator assigned after its commit.
         */
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { }
    }

    @Test
    fun backOnTheCarServicesPageWithNoHistoryLeavesTheDashboard() {
        val dispatcher = freshDispatcher()
        val appState = AppNavigationController.getInstance(dispatcher, proxy(), "client")
        // The store is registered before the deep-link action, so the dispatched action reaches
        // it.
        dispatcher.registerStore(appState)
        DashboardDeepLinkActions(dispatcher, proxy(), proxy()).openCarServicesDashboard()
        assertEquals(AppState.CarServicesDashboard, appState.peekState().state)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = GenericWebViewFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page, "GenericWebviewFragment").commitNow()
        // The action creator uses the same dispatcher, so whatever back dispatches lands in the
        // store under test.
        page.navigationActionCreator = AppNavigationActionCreator(dispatcher)

        page.goBack()
        // Idling runs any work posted by goBack before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals(AppState.CarServicesDashboard, appState.peekState().state)
    }
}
