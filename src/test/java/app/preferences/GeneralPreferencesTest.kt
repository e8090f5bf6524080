package app.preferences

import android.app.Application
import android.content.Context
import ir.obredex.domain.entity.CameraPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneralPreferencesTest {

    private fun preferences() = GeneralPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("general", Context.MODE_PRIVATE)
    )

    @Test
    fun cameraPositionIsTheDefaultUntilOneIsSaved() {
        assertEquals(CameraPosition(32.885006f.toDouble(), 42.244453f.toDouble(), 3.0), preferences().cameraPosition)

        preferences().setCameraPosition(35.7, 51.4, 12.5)

        val saved = preferences().cameraPosition
        assertEquals(35.7, saved.latitude, 1e-5)
        assertEquals(51.4, saved.longitude, 1e-5)
        assertEquals(12.5, saved.zoom, 1e-5)
    }
}
