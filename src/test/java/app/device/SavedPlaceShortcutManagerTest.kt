/*
 * Checks that the shortcut manager publishes dynamic launcher shortcuts for the home and work
 * places only. A shortcut should use the place name as its label when one is given, and its intent
 * should parse back to the saved coordinates. The shortcuts property reads the system
 * ShortcutManager again on every access, so each assertion sees the state after the latest call.
 */
package app.device

import android.app.Application
import android.content.pm.ShortcutManager
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedPlaceShortcutManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val shortcuts get() = context.getSystemService(ShortcutManager::class.java).dynamicShortcuts

    @Test
    fun homeAndWorkGetShortcutsThatTheAppOpensAtThePlace() {
        val manager = SavedPlaceShortcutManager(context)
        manager.showSavedPlaces(listOf(
            SavedPlaceEntity(id = "h", locationType = 0, lat = 35.7, lng = 51.4),
            SavedPlaceEntity(id = "w", locationType = 1, lat = 35.8, lng = 51.5, locationName = "Office"),
            SavedPlaceEntity(id = "p", locationType = 2, lat = 35.9, lng = 51.6)
        ))

        // The third place, p, gets no shortcut; the ids are sorted because their order is not
        // asserted.
        assertEquals(listOf("h", "w"), shortcuts.map { it.id }.sorted())
        assertEquals("Office", shortcuts.first { it.id == "w" }.shortLabel)
        // The intent must parse as a LatLngZoom deep link; !! fails the test if it does not.
        val opened = LatLngZoomDeepLinkEntity.tryToParse(shortcuts.first { it.id == "h" }.intent)!!
        assertEquals(LatLngZoomEntity(35.7, 51.4), opened.latLngZoomEntity)

        manager.clearSavedPlaces()
        // clearSavedPlaces removes every dynamic shortcut.
        assertEquals(0, shortcuts.size)
    }
}
