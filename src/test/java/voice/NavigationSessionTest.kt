package voice

import android.app.Application
import com.mapbox.api.directions.v5.models.DirectionsRoute
import files.FileProcessor
import ir.obredex.navigation.ui.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationSessionTest {

    /** The recorded clips the session asks the clip source to join, one list per announcement. */
    private val joined = mutableListOf<List<*>>()
    private val clips: FileProcessor = proxy { name, args ->
        if (name == "process") joined += args[1] as List<*>
        null
    }

    private val session = RuntimeEnvironment.getApplication().let { app ->
        NavigationSession(
            InstructionController(InstructionSetup(app, "fa", clips, false, null, null, proxy(), proxy(), true)),
            InstructionRequester(InstructionHttpClient(app, null, okhttp3.Cache(app.cacheDir, 1), okhttp3.OkHttpClient()), NavigationHelper(app))
        )
    }

    private val camera = VoiceAnnouncement.builder().id("c1").offline(listOf("camera", "in_200_meters")).type("speed_camera").build()

    @Test
    fun eachAnnouncementIsSaidOncePerRouteAndNotWhileMuted() {
        val route = DirectionsRoute.fromJson("""{"distance":1.0,"duration":1.0}""")
        session.announce(camera)
        session.announce(camera)
        assertEquals(listOf(listOf("camera", "in_200_meters")), joined)

        session.updateRoute(route)
        session.announce(camera)
        assertEquals(2, joined.size)

        session.setMuted(true)
        session.updateRoute(route)
        session.announce(camera)
        assertEquals(2, joined.size)
    }
}

