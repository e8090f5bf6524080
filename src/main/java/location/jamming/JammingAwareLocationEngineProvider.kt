/*
 * Chooses the map's location engine from the jamming state held in the store at call time. In IDLE
 * it returns the platform's best engine; in MONITOR or ALERT it starts the detector and returns a
 * JammingFallbackLocationEngine set to GNSS, network and fused providers. The state is read once,
 * so a later state change does not swap an engine already returned.
 */
package location.jamming

import android.content.Context
import app.core.NavigationDataSource
import app.store2.MapFeedbackState
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineProvider
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

class JammingAwareLocationEngineProvider(
    private val jammingDetector: GnssJammingDetector,
    private val jammingStore: MapFeedbackState,
    private val analyticsManager: NavigationDataSource
) {
    
    fun createLocationEngine(context: Context): LocationEngine {
        val detectorState = jammingStore.state.jammingDetectorState
        
        // With verbose logging enabled, the state name is logged on every call.
        if (jammingStore.state.configEntity.verboseEventLog) {
            analyticsManager.logJammingState(detectorState.name)
        }


        return when (detectorState) {
            GNSSJammingDetectorState.IDLE -> {
                LocationEngineProvider.getBestLocationEngine(context)
            }
            GNSSJammingDetectorState.MONITOR,
            GNSSJammingDetectorState.ALERT -> {
                jammingDetector.startDetection()
                
                JammingFallbackLocationEngine(
                    context,
                    jammingDetector,
                    jammingStore,
                    analyticsManager
                ).apply {
                    setProviders(
                        listOf(ProviderLocationEngine.ProviderType.GNSS, ProviderLocationEngine.ProviderType.NETWORK, ProviderLocationEngine.ProviderType.FUSED),
                        listOf(ProviderLocationEngine.ProviderType.GNSS, ProviderLocationEngine.ProviderType.NETWORK, ProviderLocationEngine.ProviderType.FUSED)
                    )
                }
            }
        }
    }
}
