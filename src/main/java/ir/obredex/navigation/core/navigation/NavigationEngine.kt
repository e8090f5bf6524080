package ir.obredex.navigation.core.navigation

import android.content.Context
import android.content.Intent
import android.location.Location
import app.camera.RerouteOnDemandSettings
import app.component.ComponentHolder
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.core.NavigationProgressTracker.LocationUpdateResult
import app.core.StoreListener
import app.directions.BooleanCallback
import app.directions.RouteError
import app.directions.RouteFetcher
import app.directions.RouteListener
import app.directions.RouteMode
import app.eventlog.AppLifeCycleProvider
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import app.navigation.progress.RouteProgressListener
import app.store2.NavigationStatus
import app.store2.RestrictionSettingsProvider
import app.store2.RoutingResultSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import reroute.RerouteManager
import directions.RouteRefreshListener
import events.NavigationEventListener
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import location.LocationListener
import location.jamming.JammingAwareLocationEngineProvider
import logging.Logger
import navigation.entry.RouteEntry
import navigation.fasterroute.FasterRouteDetector
import reroute.FasterRouteListener
import routeentry.RouteEntryListener

/**
 * One turn-by-turn session. The route progress itself is computed by the progress actor from the
 * locations of [locationEngine]; NavigationProgressDispatcher hands each result to [updateProgress],
 * and the engine passes it on to the listeners that the navigation screen registers: progress,
 * locations, reached entries (milestones), faster routes and route refreshes. While the navigation
 * service hands it a RouteFetcher, each progress may ask for a refreshed route
 * (RouteRefreshController) or, when the faster-route detector says so, for a faster one.
 */
class NavigationEngine(
    private val context: Context,
    accessToken: String,
    val options: NavigationOptions,
    var locationEngine: LocationEngine,
    baladLocationEngineProvider: JammingAwareLocationEngineProvider,
    analyticsManager: NavigationDataSource,
    private val fasterRouteDetector: FasterRouteDetector,
    settingsStore: RestrictionSettingsProvider,
    connectivityStateStore: NavigationStatus,
    private val navigationConfigProvider: NavigationConfigSource,
    systemClock: ElapsedTimeSource,
    rerouteOnDemandConfig: RerouteOnDemandSettings,
    private val navigationRouteStore: RoutingResultSource,
    appLifeCycleProvider: AppLifeCycleProvider
) {
    private val progressListeners = CopyOnWriteArrayList<RouteProgressListener>()
    private val locationListeners = CopyOnWriteArrayList<LocationListener>()
    private val routeEntryListeners = CopyOnWriteArrayList<RouteEntryListener>()
    private val booleanCallbacks = CopyOnWriteArrayList<BooleanCallback>()
    private val fasterRouteListeners = CopyOnWriteArrayList<FasterRouteListener>()
    private val routeRefreshListeners = CopyOnWriteArrayList<RouteRefreshListener>()
    private val storeListeners = CopyOnWriteArrayList<StoreListener>()
    private val navigationEventListeners = CopyOnWriteArrayList<NavigationEventListener>()
    private val rerouteManagers = CopyOnWriteArrayList<RerouteManager>()
    private val routeEntries = CopyOnWriteArrayList<RouteEntry>()

    /** The route being driven; null before the first route and after stop. */
    var route: DirectionsRoute? = null
        private set

    /** The latest progress passed on; entries are reached by comparing against it. */
    var routeProgress: RouteProgress? = null
        private set

    private var session: Any? = null
    private var routeFetcher: RouteFetcher? = null
    private var refreshController: RouteRefreshController? = null
    private var paused = false
    private var tracking = false
    private var routeGeneration = 0

    /** Paused while a reroute is in flight: progress of the old route is not passed on. */
    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** A reroute is in flight: the engine is paused. (The route store's isRerouting tells that modes are offered.) */
    fun isRerouting(): Boolean = paused

    /** Whether the latest progress reached the end of the route. */
    fun isRouteComplete(): Boolean = routeProgress?.isComplete == true

    /** While a reroute is in flight, a refreshed copy of the old route is not shown. */
    fun isRefreshing(): Boolean = isRerouting()

    /**
     * Starts guidance along [route]; progress is passed on from now. The navigation service feeds
     * the locations while guidance runs.
     */
    fun setRoute(route: DirectionsRoute) {
        this.route = route
        routeProgress = null
        tracking = true
        routeGeneration++
        // A refresh of the route being left must not replace the new one.
        refreshController?.cancelRefresh()
        refreshController?.setUserInteracting(true)
        context.startService(Intent(context, NavigationService::class.java))
    }

    /** A new version of the route being driven, e.g. a refresh with new traffic data. */
    fun updateRoute(route: DirectionsRoute, mode: RouteMode, legIndex: Int) {
        this.route = route
    }

    fun notifyRouteRefreshed(route: DirectionsRoute, legIndex: Int) {
        routeRefreshListeners.forEach { it.onRefresh(route, legIndex) }
    }

    /** Stops passing progress on until the next route is set. */
    fun stopTracking() {
        tracking = false
    }

    fun updateProgress(navigationProgress: NavigationProgressEntity) {
        if (paused || !tracking) return
        val progress = navigationProgress.routeProgress
        // On the first progress nothing is stored yet, so the progress is compared with itself.
        val previous = routeProgress ?: progress
        routeProgress = progress
        progressListeners.forEach { it.onProgressUpdate(navigationProgress.snappedLocation, progress) }
        locationListeners.forEach {
            it.onLocationChanged(navigationProgress.rawLocation, navigationProgress.snappedLocation, progress)
        }
        navigationEventListeners.forEach {
            it.onProgressChanged(navigationProgress.rawLocation, navigationProgress.snappedLocation, progress)
        }
        val reached = navigationProgress.enteredEntries + routeEntries.filter { it.isTriggered(previous, progress) }
        val routeId = progress.route.uuid()
        reached.forEach { entry -> routeEntryListeners.forEach { it.onRouteEntry(progress, routeId, entry) } }
        checkRoute(progress, navigationProgress.rawLocation)
    }

    /** The fetcher of refreshed and faster routes while the navigation service runs; null stops both. */
    fun setRouteFetcher(fetcher: RouteFetcher?) {
        refreshController?.cancelRefresh()
        routeFetcher = fetcher
        refreshController = fetcher?.let { RouteRefreshController(this, it, navigationConfigProvider) }
    }

    /** One request at a time: a due refresh first, else a due faster-route check. */
    private fun checkRoute(progress: RouteProgress, location: Location) {
        val fetcher = routeFetcher ?: return
        val controller = refreshController ?: return
        if (controller.isRouteLoading) return
        if (controller.shouldRefresh(Date())) {
            controller.requestRefresh(progress, location)
        } else if (!isRerouting() && fasterRouteDetector.shouldCheckFasterRoute(progress)) {
            fetcher.fetchRoute(progress, location, FasterRouteCallback(progress))
        }
    }

    /** Offers the fetched route to the faster-route listeners when the detector finds it faster. */
    private inner class FasterRouteCallback(private val progress: RouteProgress) : RouteListener {
        private val generation = routeGeneration

        override fun onRouteFetched(route: DirectionsRoute, version: Int) {
            if (tracking && generation == routeGeneration && fasterRouteDetector.isFasterRoute(route, progress)) {
                fasterRouteListeners.forEach { it.onFasterRoute(route) }
            }
        }

        override fun onError(error: RouteError) {
            Logger.log("fasterRoute: " + error.message)
        }
    }

    /**
     * A fix that never reached route matching still tells the location listeners where the user
     * is, with the last progress; the progress itself doesn't move.
     */
    fun reportLocationSkipped(result: LocationUpdateResult.LocationUpdateSkipped) {
        notifyUnmatchedLocation(result.location)
    }

    fun reportLocationFailure(result: LocationUpdateResult.LocationUpdateFailed) {
        notifyUnmatchedLocation(result.location)
    }

    private fun notifyUnmatchedLocation(location: Location) {
        val progress = routeProgress
        if (paused || !tracking || progress == null) return
        locationListeners.forEach { it.onLocationChanged(location, location, progress) }
        navigationEventListeners.forEach { it.onProgressChanged(location, location, progress) }
    }

    /** Keeps the session (voice and instructions) for this navigation and returns it. */
    fun attachNavigationSession(session: Any): Any {
        this.session = session
        return session
    }

    /** Entries (milestones) reached along the route, told to the route-entry listeners. */
    fun setAlternativeRoutes(entries: List<RouteEntry>) {
        routeEntries.clear()
        routeEntries.addAll(entries)
    }

    /** Store listeners that live as long as this navigation; a new set replaces the one before, and stop removes them. */
    fun registerListeners(vararg listeners: StoreListener) {
        val accessors = (context.applicationContext as? ComponentHolder)?.component
        storeListeners.forEach { accessors?.removeListener(it) }
        storeListeners.clear()
        listeners.forEach {
            storeListeners.add(it)
            accessors?.addListener(it)
        }
    }

    fun addProgressListener(listener: RouteProgressListener) {
        progressListeners.addIfAbsent(listener)
    }

    fun removeProgressListener(listener: RouteProgressListener) {
        progressListeners.remove(listener)
    }

    fun addNavigationEventListener(listener: NavigationEventListener) {
        navigationEventListeners.addIfAbsent(listener)
    }

    fun removeNavigationEventListener(listener: NavigationEventListener) {
        navigationEventListeners.remove(listener)
    }

    /** Route-drawing parts of the screen kept while navigation runs. */
    fun addRerouteManager(manager: RerouteManager) {
        rerouteManagers.addIfAbsent(manager)
    }

    fun removeRerouteManager(manager: RerouteManager) {
        rerouteManagers.remove(manager)
    }

    fun addLocationListener(listener: LocationListener) {
        locationListeners.addIfAbsent(listener)
    }

    fun removeLocationListener(listener: LocationListener) {
        locationListeners.remove(listener)
    }

    fun addRouteEntryListener(listener: RouteEntryListener) {
        routeEntryListeners.addIfAbsent(listener)
    }

    fun removeRouteEntryListener(listener: RouteEntryListener) {
        routeEntryListeners.remove(listener)
    }

    fun addBooleanCallback(callback: BooleanCallback) {
        booleanCallbacks.addIfAbsent(callback)
    }

    fun removeBooleanCallback(callback: BooleanCallback) {
        booleanCallbacks.remove(callback)
    }

    fun addFasterRouteListener(listener: FasterRouteListener) {
        fasterRouteListeners.addIfAbsent(listener)
    }

    fun removeFasterRouteListener(listener: FasterRouteListener) {
        fasterRouteListeners.remove(listener)
    }

    fun addRouteRefreshListener(listener: RouteRefreshListener) {
        routeRefreshListeners.addIfAbsent(listener)
    }

    fun removeRouteRefreshListener(listener: RouteRefreshListener) {
        routeRefreshListeners.remove(listener)
    }

    fun stop() = stopNavigation()

    /** Ends the session: the running listeners hear it, then nothing is passed on any more and every listener is dropped. */
    fun stopNavigation() {
        tracking = false
        booleanCallbacks.forEach { it.onResult(false) }
        setRouteFetcher(null)
        val accessors = (context.applicationContext as? ComponentHolder)?.component
        storeListeners.forEach { accessors?.removeListener(it) }
        storeListeners.clear()
        progressListeners.clear()
        locationListeners.clear()
        routeEntryListeners.clear()
        booleanCallbacks.clear()
        fasterRouteListeners.clear()
        routeRefreshListeners.clear()
        navigationEventListeners.clear()
        rerouteManagers.clear()
        routeEntries.clear()
        session = null
        route = null
        routeProgress = null
        context.stopService(Intent(context, NavigationService::class.java))
    }
}
