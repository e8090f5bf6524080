/*
 * Location engine used while jamming is monitored: it listens to several providers, hands every
 * fix to the detector, and forwards to callers only the fixes the current jamming state allows.
 * While no alert is active, fused fixes are forwarded; during an alert only network fixes are, and
 * getLastLocation switches to the last network fix as well. When the detector raises ALERT, the
 * last known network fix, if one exists, is pushed through publishLocation at once instead of
 * waiting for the next update.
 */
package location.jamming

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import app.core.NavigationDataSource
import app.store2.MapFeedbackState
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

class JammingFallbackLocationEngine(
    private val context: Context,
    private val jammingDetector: GnssJammingDetector,
    private val jammingStore: MapFeedbackState,
    private val analyticsManager: NavigationDataSource?
) : ProviderLocationEngine(context) {

    /**
     * Handed to the detector in init, so it is in place from construction; a null last network fix
     * is simply skipped.
     */
    private val stateListener: (GNSSJammingDetectorState) -> Unit = { newState ->
        if (newState == GNSSJammingDetectorState.ALERT) {
            val last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (last != null) {
                publishLocation(last)
            }
        }
    }

    init {
        jammingDetector.setJammingListener(stateListener)
    }

    private fun logLocationEvent(loc: Location) {
        if (jammingStore.state.configEntity.verboseEventLog.not()) return
        // Vertical, bearing and speed accuracy getters exist only from API 26, so below that they
        // are sent as null; any value the fix lacks is also sent as null.
        val fineGrainedSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        analyticsManager?.trackLocation(
            loc.provider,
            loc.latitude,
            loc.longitude,
            loc.accuracy,
            if (loc.hasAltitude()) loc.altitude else null,
            if (fineGrainedSupported && loc.hasVerticalAccuracy()) loc.verticalAccuracyMeters else null,
            if (loc.hasBearing()) loc.bearing else null,
            if (fineGrainedSupported && loc.hasBearingAccuracy()) loc.bearingAccuracyDegrees else null,
            if (loc.hasSpeed()) loc.speed else null,
            if (fineGrainedSupported && loc.hasSpeedAccuracy()) loc.speedAccuracyMetersPerSecond else null,
            loc.isFromMockProvider
        )
    }

    override fun publishLocation(loc: Location) {
        // Every fix is logged and handed to the detector before filtering; a "gps" fix matches
        // neither clause below, so it feeds the detector but never reaches callbacks.
        logLocationEvent(loc)
        jammingDetector.checkLocation(loc)

        // Fused fixes pass while no jamming alert is active; network fixes pass only during an alert.
        val allow = (loc.provider.contains(LocationManager.FUSED_PROVIDER) &&
                jammingStore.state.jammingDetectorState != GNSSJammingDetectorState.ALERT) ||
            (loc.provider.contains(LocationManager.NETWORK_PROVIDER) &&
                jammingStore.state.jammingDetectorState == GNSSJammingDetectorState.ALERT)
        if (allow.not()) return
        val result = LocationEngineResult.create(loc)
        callbacks.forEach { cb ->
            mainHandler.post { cb.onSuccess(result) }
        }
    }

    override fun getLastLocation(cb: LocationEngineCallback<LocationEngineResult>) {
        if (jammingStore.state.jammingDetectorState == GNSSJammingDetectorState.ALERT) {
            val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (networkLocation != null) {
                cb.onSuccess(LocationEngineResult.create(networkLocation))
            } else {
                cb.onFailure(Exception("No location available"))
            }
        } else {
            fusedEngine.getLastLocation(cb)
        }
    }
}
