package app.navigation

import action.StoreAction
import action.poi.PoiActor
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.R
import app.appstate.AppNavigationController
import app.core.ErrorMapper
import C8.Navigator
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import ir.obredex.presentation.webview.GenericWebViewFragment
import ir.obredex.AppProcess
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = NavigationActionsStoreTest.App::class)
class NavigationActionsStoreTest {

    /** Hands the screens' injection to nothing, so they attach without the app's graph. */
    class App : Application(), HasAndroidInjector {
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { }
    }

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun theDashboardActionOpensTheWebPage() {
        AppProcess.end()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.container_map_layout })
        val navigator = object : Navigator {
            override fun fragmentManager(): FragmentManager = activity.supportFragmentManager
            override fun getContext(): Context = activity
        }

        val dispatcher = freshDispatcher()
        val appState = AppNavigationController.getInstance(dispatcher, proxy(), "app_state")
        dispatcher.registerStore(appState)
        val poiActor = PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy())
        val store = NavigationActionsStore(accessors(dispatcher), appState, proxy(), poiActor, proxy())
        store.getNavigationActions().observeForever { actions -> actions.forEach { it.execute(navigator) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("GenericWebviewFragment"))

        dispatcher.dispatch(StoreAction("ACTION_OPEN_BUSINESS_DASHBOARD", null))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("GenericWebviewFragment") is GenericWebViewFragment)
        store.stopListening()
    }
}
