/*
 * Checks how ServiceUrlStore picks the map style preview URL. It starts from a default, switches
 * when the satellite preference in MapRepresentationsPreferences turns on, and an explicit
 * override then wins over both.
 */
package app.maps

import android.app.Application
import android.content.Context
import app.preferences.MapRepresentationsPreferences
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceUrlStoreTest {

    @Test
    fun mapStyleFollowsTheSatellitePreferenceUntilAnOverrideIsSet() {
        val context = RuntimeEnvironment.getApplication()
        val store = ServiceUrlStore(MapRepresentationsPreferences(context, Gson()))
        // With nothing stored, the satellite flag is off and the "_gp" style URL is returned.
        assertEquals("https://tiles.maps-api.example/dynamic/new_style_preview_gp.json", store.getNewStylePreviewJsonUrl())

        // Writes straight into the shared preferences file that MapRepresentationsPreferences
        // reads, so the next get must read the flag again rather than use a cached value.
        context.getSharedPreferences("map_representations_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("allowed_to_use_high_quality_satellite", true).commit()
        assertEquals("https://tiles.maps-api.example/dynamic/new_style_preview_vs.json", store.getNewStylePreviewJsonUrl())

        // Once set, the override is returned whatever the satellite flag says.
        store.setNewStylePreviewJsonUrl("https://style.test/style.json")
        assertEquals("https://style.test/style.json", store.getNewStylePreviewJsonUrl())
    }
}
