/*
 * Keeps a single NavigationEngine for the whole process and creates it lazily under one lock.
 * getOrCreate builds the engine only when none is held, so the first caller's arguments decide how
 * it is configured. Later calls return that same instance. clear drops the reference, so the next
 * getOrCreate builds a fresh engine from its own arguments. getNavigation reads the current engine
 * without ever creating one.
 */
package app.directions

import android.content.Context
import app.camera.RerouteOnDemandSettings
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.eventlog.AppLifeCycleProvider
import app.maps.ElapsedTimeSource
import app.store2.NavigationStatus
import app.store2.RestrictionSettingsProvider
import app.store2.RoutingResultSource
import ir.obredex.navigation.core.navigation.NavigationEngine
import ir.obredex.navigation.core.navigation.NavigationOptions
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import location.jamming.JammingAwareLocationEngineProvider
import navigation.fasterroute.FasterRouteDetector

object NavigationHolder {

    /**
     * Guards every read and write of navigation, so a clear cannot interleave with a creation and
     * two callers cannot each build an engine.
     */
    private val lock = Any()
    private var navigation: NavigationEngine? = null

    /**
     * Only forgets the reference; the engine itself is not touched here, so anyone still holding
     * it keeps using the old instance.
     */
    fun clear() {
        synchronized(lock) {
            navigation = null
        }
    }

    /**
     * Every argument is used only when no engine is held; if one already exists they are ignored,
     * even when they differ from the first call's.
     */
    fun getOrCreate(
        context: Context,
        accessToken: String,
        options: NavigationOptions,
        locationEngine: LocationEngine,
        baladLocationEngineProvider: JammingAwareLocationEngineProvider,
        analyticsManager: NavigationDataSource,
        fasterRouteDetector: FasterRouteDetector,
        settingsStore: RestrictionSettingsProvider,
        connectivityStateStore: NavigationStatus,
        navigationConfigProvider: NavigationConfigSource,
        systemClock: ElapsedTimeSource,
        rerouteOnDemandConfig: RerouteOnDemandSettings,
        navigationRouteStore: RoutingResultSource,
        appLifeCycleProvider: AppLifeCycleProvider
    ): NavigationEngine {
        synchronized(lock) {
            if (navigation == null) {
                navigation = NavigationEngine(
                    context,
                    accessToken,
                    options,
                    locationEngine,
                    baladLocationEngineProvider,
                    analyticsManager,
                    fasterRouteDetector,
                    settingsStore,
                    connectivityStateStore,
                    navigationConfigProvider,
                    systemClock,
                    rerouteOnDemandConfig,
                    navigationRouteStore,
                    appLifeCycleProvider
                )
            }
            // The non-null assertion cannot fail, because inside the same lock the field was
            // either already set or has just been assigned.
            return navigation!!
        }
    }

    /**
     * Gives null before the first getOrCreate and after clear.
     */
    fun getNavigation() = synchronized(lock) { navigation }
}
