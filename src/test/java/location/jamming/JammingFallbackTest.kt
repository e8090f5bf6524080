/*
 * Tests the fallback from satellite fixes to network fixes when the satellite fixes look jammed.
 * Each test wires a GnssJammingDetectorStore into a dispatcher and builds a
 * GnssJammingActionCreator over them. Config goes in through the action creator, and state is read
 * back from the store. The first test feeds fused and network fixes through the shadow location
 * manager into the engine that JammingAwareLocationEngineProvider builds, and records the provider
 * of each fix that reaches the callback. The other two tests drive the simulation switch directly,
 * and check that the default config leaves the platform engine in place.
 */
package location.jamming

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.core.DebugConfig
import app.core.EventTracker
import app.core.NavigationDataSource
import app.factory.GnssJammingActionCreator
import app.store2.GnssJammingDetectorStore
import app.util.BaladLogger
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.domain.entity.config.LocationJammingDetectorConfigEntity
import ir.obredex.domain.entity.location.GNSSJammingDetectorState
import ir.obredex.infrastructure.GNSSJammingDetectorImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JammingFallbackTest {

    /**
     * JUnit makes a new test-class instance for each test, so the first and third tests each get
     * their own dispatcher.
     */
    private val dispatcher = freshDispatcher()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric backs this manager; its shadow enables providers and injects the fixes below.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Only the latitude varies between calls, so any two fixes lie due north and south of each
     * other. For example, 35.70 and 35.75 are 0.05 degrees apart, which is about 5.5 km.
     */
    private fun fix(provider: String, lat: Double) = Location(provider).apply {
        latitude = lat; longitude = 51.40; accuracy = 10f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    /**
     * The isEnabled member answers with the given flag, and every other member returns null.
     */
    private fun debugBuild(debug: Boolean) = proxy<DebugConfig> { name, _ -> if (name == "isEnabled") debug else null }

    @Test
    fun fusedFixesFarFromTheNetworkOnesRaiseAnAlertAndTheNetworkTakesOver() {
        val store = GnssJammingDetectorStore(debugBuild(false), dispatcher)
        dispatcher.registerStore(store)
        val actor = GnssJammingActionCreator(dispatcher, store, proxy<NavigationDataSource>())
        val detector = GNSSJammingDetectorImpl(actor, store, proxy<EventTracker>(), BaladLogger())
        // Agreeing fixes are 0 m apart, under the 200 m monitor distance. The later 5.5 km gap is
        // well over the 2000 m alert distance, and the 10 m fix accuracy is under the 50 m cap.
        actor.setConfig(LocationJammingDetectorConfigEntity(
            isGNSSJammingDetectionEnabled = true, gpsToNetworkMonitorMaxDistanceMeters = 200,
            gpsToNetworkAlertMinDistanceMeters = 2000, accuracyMultiplier = 1f, accuracyMaximumMeters = 50
        ))
        // Turning detection on moves the store to MONITOR before any fix has arrived.
        assertEquals(GNSSJammingDetectorState.MONITOR, store.state.jammingDetectorState)
        // The shadow enables both providers before the engine is created and asks them for
        // updates.
        for (provider in listOf(LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(locationManager).setProviderEnabled(provider, true)
        }

        val engine = JammingAwareLocationEngineProvider(detector, store, proxy()).createLocationEngine(app)
        // This list holds the provider of each fix handed to the callback, in order of arrival.
        val heard = mutableListOf<String>()
        // The callback is bound to the main looper, so fixes reach it only when the test idles
        // that looper.
        engine.requestLocationUpdates(LocationEngineRequest.Builder(1000).build(), object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) { heard += result.lastLocation!!.provider!! }
            override fun onFailure(exception: Exception) {}
        }, Looper.getMainLooper())

        // Both agree first (evaluated, no alert); then the satellites put the user about 5.5 km north of the cell towers.
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 35.70))
        shadowOf(locationManager).simulateLocation(fix(LocationManager.FUSED_PROVIDER, 35.70))
        // Real sleeps between idles give work done off the main looper time to post its results
        // back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // This moves the looper clock two seconds on, so the diverging fused fix comes later than
        // the agreeing pair.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(fix(LocationManager.FUSED_PROVIDER, 35.75))
        // The loop polls for up to about two seconds, 200 times at 10 ms, and stops as soon as the
        // store reports ALERT.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (store.state.jammingDetectorState == GNSSJammingDetectorState.ALERT) break
            Thread.sleep(10)
        }
        // A last idle delivers anything the alert posted, such as the pushed network fix.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GNSSJammingDetectorState.ALERT, store.state.jammingDetectorState)
        // Before the alert the fused fix went through; on it the last network fix is pushed at once.
        assertEquals(listOf(LocationManager.FUSED_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER), heard)

        // After the alert, the fused fix at 35.75 does not reach the callback, but the network fix
        // that follows it does.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(fix(LocationManager.FUSED_PROVIDER, 35.75))
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 35.70))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocationManager.NETWORK_PROVIDER, heard.last())
        // The count is the three earlier entries plus one network fix, which confirms that the
        // fused fix was held back.
        assertEquals(4, heard.size)
        detector.pauseDetector()
    }

    @Test
    fun simulationForcesTheAlertOnlyInADebugBuildAndHoldsItAgainstTheDetectorUntilSwitchedOff() {
        // The same steps run for a release build and then a debug build, each with its own
        // dispatcher and store.
        for (debug in listOf(false, true)) {
            val dispatcher = freshDispatcher()
            val store = GnssJammingDetectorStore(debugBuild(debug), dispatcher)
            dispatcher.registerStore(store)
            val actor = GnssJammingActionCreator(dispatcher, store, proxy<NavigationDataSource>())
            // Only detection is enabled here; every threshold keeps its default.
            actor.setConfig(LocationJammingDetectorConfigEntity(isGNSSJammingDetectionEnabled = true))

            actor.setSimulationMode(true)

            // In a release build, turning simulation on leaves the store in MONITOR.
            assertEquals(if (debug) GNSSJammingDetectorState.ALERT else GNSSJammingDetectorState.MONITOR, store.state.jammingDetectorState)
            if (debug) {
                // Agreeing fused and network fixes would normally keep monitoring. While
                // simulation holds, updateState returns false and the store stays in ALERT.
                assertEquals(false, actor.updateState(GNSSJammingDetectorState.MONITOR, fix("fused", 35.7), null, fix("network", 35.7)))
                assertEquals(GNSSJammingDetectorState.ALERT, store.state.jammingDetectorState)
                // Switching simulation off returns the store to MONITOR.
                actor.setSimulationMode(false)
                assertEquals(GNSSJammingDetectorState.MONITOR, store.state.jammingDetectorState)
            }
        }
    }

    @Test
    fun withDetectionOffThePlatformEngineServesTheFixes() {
        val store = GnssJammingDetectorStore(debugBuild(false), dispatcher)
        dispatcher.registerStore(store)
        // A default config entity is used, and the assertion below shows it leaves the store IDLE.
        GnssJammingActionCreator(dispatcher, store, proxy<NavigationDataSource>()).setConfig(LocationJammingDetectorConfigEntity())
        var started = false
        // This records whether startDetection is ever called; every member returns null.
        val detector = proxy<GnssJammingDetector> { name, _ -> if (name == "startDetection") started = true; null }

        val engine = JammingAwareLocationEngineProvider(detector, store, proxy()).createLocationEngine(app)

        assertEquals(GNSSJammingDetectorState.IDLE, store.state.jammingDetectorState)
        // The provider returns an engine other than the fallback type.
        assertEquals(false, engine is JammingFallbackLocationEngine)
        assertEquals(false, started)
    }
}
