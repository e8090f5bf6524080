package ir.obredex

import android.content.Intent
import android.os.Looper
import ir.obredex.presentation.splash.SplashActivity
import ir.weldazo.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 1 (launch app): the manifest's application (RaahApp) starts, the launcher activity
 * (SplashActivity) runs the start-up and hands over to MainActivity, then finishes; MainActivity
 * starts on the map style that the style setting points at (here a style given as JSON).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class SplashActivityStartTest {

    class NewProcessApp : RaahApp() {
        override fun onCreate() {
            AppProcess.end()
            super.onCreate()
            serviceLocator.setNewStylePreviewJsonUrl(STYLE)
        }
    }

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun launcherStartsUnderTheAppAndOpensTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is RaahApp)

        val launch = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The start-up waits for the stored config (at least 750 ms, off the main thread) before it hands over.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(next.getBooleanExtra("EXTRA_CLEAR_NAVIGATION_DATA", false))
        assertTrue(splash.isFinishing)

        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        const val STYLE = """{"version": 8, "sources": {
            "navigation_route": {"type": "geojson", "data": {"type": "FeatureCollection", "features": []}},
            "bundle_pins": {"type": "geojson", "data": {"type": "FeatureCollection", "features": []}}
        }, "layers": []}"""
    }
}
