package ir.obredex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Launching the app: the manifest's application (RaahApp) starts, the launcher activity
 * (SplashActivity) runs the start-up and hands over to MainActivity, then finishes; MainActivity
 * starts on the map style that the style setting points at (here a style given as JSON) and shows.
 * It prints the main screen's visible view tree and saves it as target/start-screen.png (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class SplashActivityStartTest {

    open class NewProcessApp : RaahApp() {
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

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.window.decorView
        assertTrue(root.isShown && root.width > 0 && main.findViewById<View>(R.id.root).isShown)
        // Only the home controls show at start: none of the controls of other states, no button reading its id name.
        val otherStates = listOf(R.id.navigationOptionsView, R.id.navigation_options_view, R.id.deep_link_loading,
            R.id.btn_live_location, R.id.fab_live_location, R.id.overviewButton, R.id.overview_btn, R.id.loading, R.id.pv_loading,
            R.id.tab_layout_2, R.id.floorChooser, R.id.tv_tooltip)
        assertEquals(emptyList<String>(), otherStates.filter { main.findViewById<View>(it).isShown }.map { main.resources.getResourceEntryName(it) })
        assertTrue(listOf(R.id.right_button, R.id.voice_button).all { main.findViewById<TextView>(it).text.isEmpty() })
        // Those buttons and the map's round buttons show a word: their art is an image carrying it, not a bare shape.
        val art = listOf(R.id.right_button, R.id.voice_button).map { main.findViewById<MaterialButton>(it).icon } +
            listOf(R.id.fab_compass, R.id.fab_layers, R.id.fab_recenter).map { main.findViewById<ImageView>(it).drawable }
        assertTrue(art.all { it is BitmapDrawable })

        println(viewTree(root, ""))
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        File("target/start-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun viewTree(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { viewTree(group.getChildAt(it), "$indent  ") } } ?: ""
        return "$indent${view.javaClass.simpleName}$id$text\n$children"
    }

    companion object {
        const val STYLE = """{"version": 8, "sources": {
            "navigation_route": {"type": "geojson", "data": {"type": "FeatureCollection", "features": []}},
            "bundle_pins": {"type": "geojson", "data": {"type": "FeatureCollection", "features": []}},
            "pois": {"type": "geojson", "data": {"type": "FeatureCollection", "features": []}}
        }, "layers": [{"id": "points-of-interest", "type": "symbol", "source": "pois"},
            {"id": "bundles-pins", "type": "symbol", "source": "bundle_pins"}]}"""
    }
}
