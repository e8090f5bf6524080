package ir.obredex.presentation.splash

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.core.NavigationDataSource
import app.factory.GnssJammingActionCreator
import app.maps.ServiceUrlStore
import app.preferences.MapRepresentationsPreferences
import app.store.GNSSJammingStoreState
import app.store2.MapFeedbackState
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import ir.obredex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Job 1 (launch app): the start-up's settings sheet shows the service URLs from the store and
 * writes the edited ones back when saved, then lets the start-up go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsDialogFragmentTest.App::class)
class SettingsDialogFragmentTest {

    /** Injects the sheet the way the app's graph does: the URL store and the jamming actions. */
    class App : Application(), HasAndroidInjector {
        lateinit var store: ServiceUrlStore

        override fun androidInjector() = AndroidInjector<Any> { target ->
            val dispatcher = freshDispatcher()
            val analytics = proxy<NavigationDataSource>()
            SettingsDialogFragmentInjector.setSettingsStore(target as SettingsDialogFragment, store)
            SettingsDialogFragmentInjector.setPreferences(target, GnssJammingActionCreator(dispatcher, object : MapFeedbackState {
                override val state = GNSSJammingStoreState()
                override fun hasFeedback() = false
            }, analytics))
        }
    }

    @Test
    fun sheetShowsTheStoredUrlsAndSavesTheEditedOnes() {
        val app = RuntimeEnvironment.getApplication() as App
        app.store = ServiceUrlStore(MapRepresentationsPreferences(app, Gson()))
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        var resumed = false
        val sheet = SettingsDialogFragment().apply { setDismissListener { resumed = true } }
        sheet.show(activity.supportFragmentManager, "settings")
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()

        val trends = view.findViewById<EditText>(R.id.stateInput)
        assertEquals("https://search.maps-api.example/trends/v1/", trends.text.toString())
        assertEquals("https://tiles.maps-api.example", view.findViewById<EditText>(R.id.zipInput).text.toString())

        trends.setText("https://trends.test/v1/")
        view.findViewById<android.view.View>(R.id.saveBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://trends.test/v1/", app.store.getTrendsUrl())
        assertEquals("https://search.maps-api.example/v8/", app.store.getSearchV8Url())
        assertTrue(resumed)
    }
}
