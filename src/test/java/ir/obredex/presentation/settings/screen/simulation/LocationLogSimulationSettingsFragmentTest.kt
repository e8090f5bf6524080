/*
 * Writes a CSV location log into the app's files directory and opens the simulation settings
 * fragment in a plain activity. It then taps the only listed log and reads the log name that the
 * navigation start intent carries. Finally it replays that log through LocationReplayer on the
 * main looper, advancing Robolectric's clock to check that each fix arrives exactly when its
 * recorded time gap ends.
 */
package ir.obredex.presentation.settings.screen.simulation

import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.support.RerouteManager
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import helpers.LocationReplayer
import ir.obredex.R
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Location-log simulation: the settings screen lists the recorded logs, a tap opens navigation
 * with the chosen log, and the log handed to navigation gives its fixes back at the recorded pace.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocationLogSimulationSettingsFragmentTest.App::class)
class LocationLogSimulationSettingsFragmentTest {

    /** Injects the screen's view model factory, as the app's graph does. */
    class App : Application(), HasAndroidInjector {
        /**
         * Every injection target is cast to the settings fragment, so only that fragment may ask
         * for injection here. Its factory returns a new RerouteManager for whatever model class is
         * requested.
         */
        override fun androidInjector() = AndroidInjector<Any> { target ->
            (target as LocationLogSimulationSettingsFragment).factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = RerouteManager() as T
            }
        }
    }

    @Test
    fun chosenLogOpensNavigationAndIsReplayedAtItsPace() {
        val app = RuntimeEnvironment.getApplication()
        // The log holds a header, two full rows, a malformed line and a row without speed. The
        // three replayed latitudes asserted below show the broken line yields no fix, while the
        // speed-less row still does.
        File(app.filesDir, "location_logs").apply { mkdirs() }.resolve("trip.csv").writeText(
            "# time,lat,lng,speed\n1000,35.70,51.40,10\n3000,35.71,51.41,12\nbroken line\n4000,35.72,51.42\n"
        )
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, so the fragment's views inflate with the
        // app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LocationLogSimulationSettingsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The list is measured and laid out by hand so its rows exist and
        // findViewHolderForAdapterPosition can return the first one.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Idling runs the posted work, such as loading the list, before its item count is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("ir.weldazo.NavigationActivity", started.component!!.className)
        // The log name is passed on to the replayer unchanged, as navigation would receive it.
        val logName = started.getStringExtra("INTENT_EXTRA_LOCATION_LOG_TO_REPLAY")!!

        val received = mutableListOf<Location>()
        LocationReplayer.loadLocationLog(app, logName).requestLocationUpdates(
            LocationEngineRequest.Builder(1000).build(),
            object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult) { received += result.lastLocation!! }
                override fun onFailure(exception: Exception) {}
            },
            Looper.getMainLooper()
        )
        // The first fix arrives without any clock advance.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(35.70), received.map { it.latitude })
        // The second fix was recorded 2 s after the first, the third 1 s after that.
        shadowOf(Looper.getMainLooper()).idleFor(1999, TimeUnit.MILLISECONDS)
        // At 1999 ms after the first fix, the 3000 − 1000 = 2000 ms gap has not yet passed.
        assertEquals(1, received.size)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(35.70, 35.71), received.map { it.latitude })
        // The speed comes from the row's fourth column, 12.
        assertEquals(12f, received[1].speed)
        // The third fix follows 4000 − 3000 = 1000 ms after the second.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf(35.70, 35.71, 35.72), received.map { it.latitude })
    }
}
