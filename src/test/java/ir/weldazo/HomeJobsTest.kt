package ir.weldazo

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.bottomsheet.HomeBottomSheetDialog
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Jobs of the home screen, driven from MainActivity as the splash opens it under the real app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class HomeJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    private fun start(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun homeAsksForTheLocationPermission() {
        val activity = start()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun sideDrawerOpensFromTheHomeScreen() {
        val activity = start()
        assertNull(activity.findViewById<View>(R.id.nav_item8))
        activity.refreshNavDrawer()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<View>(R.id.nav_item8))
    }

    /** The map renderer's native library fails to load, as on a device without it. */
    @Implements(Mapbox::class)
    class NoRenderer {
        companion object {
            @JvmStatic @Implementation
            fun hasInstance(): Boolean = false

            @JvmStatic @Implementation
            fun getInstance(context: android.content.Context, apiKey: String, server: WellKnownTileServer): Mapbox =
                throw UnsatisfiedLinkError("no renderer")
        }
    }

    @Test
    @Config(shadows = [NoRenderer::class], instrumentedPackages = ["com.mapbox.mapboxsdk"])
    fun mapInitFailureShowsTheNoticeAndItsCloseEndsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = splash.supportFragmentManager
            .findFragmentByTag(HomeBottomSheetDialog::class.java.canonicalName) as HomeBottomSheetDialog
        notice.requireView().findViewById<View>(R.id.first_button).performClick()
        assertTrue(splash.isFinishing)
    }
}
