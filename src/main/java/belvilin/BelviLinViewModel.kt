/*
 * Drives the transit turn-by-turn screen from store change events: events from store 3000 lead to
 * progress, start, finish and state handling, and events from store 200 can change whether
 * stopping is allowed. Progress events republish map bounds only when the leg index changes.
 * Starting navigation launches the foreground BelviLinService and, when mock mode is on, replays
 * the route's points as locations once a second. The route field must be set through setRoute
 * before updateActorRoute or mock navigation read it. The view model registers with flux on
 * creation and unregisters in onCleared.
 */
package belvilin

import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.component.AppAccessors
import app.core.StoreListener
import app.support.SingleLiveEvent
import app.host.BaseViewModel
import app.mapui.LocalizedText
import app.store2.BelviLinState
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.theme.emitUnit
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute
import ir.obredex.publictransport.navigation.BelviLinService

class BelviLinViewModel(flux: AppAccessors,
                            application: Application,
                            stringMapper: LocalizedText,
                            private val belviLinActor: BelviLinActor,
                            private val belviLinStore: BelviLinState,
                            private val navigationRouteStore: RoutingResultSource,
                            private val ptAnalyticsManager: PtAnalyticsManager) : BaseViewModel(application, flux, stringMapper), StoreListener {
    /**
     * lateinit, so updateActorRoute and buildMockLocations throw if they run before setRoute.
     */
    private lateinit var route: PtDirectionsRoute
    private val routeBoundsData = MutableLiveData<LatLngBounds>()
    /**
     * Leg whose bounds were last published; null makes the next progress event publish bounds
     * whatever its leg.
     */
    private var lastBoundsLegIndex: Int? = null
    private val finished = MutableLiveData<Boolean>()
    private val stopEnabled = MutableLiveData<Boolean>()
    /**
     * Taken from the scheduler's state in init and afterwards written only by setRunning.
     */
    private var running: Boolean
    private val stateEventData = SingleLiveEvent<Unit>()
    /**
     * Route points turned into fake fixes; mockIndex is the position of the next one to hand out.
     */
    private val mockLocations = arrayListOf<Location>()
    private var mockEnabled = false
    private var mockIndex: Int = 0

    /**
     * Assigned only when mock navigation starts.
     */
    lateinit var mainHandler: Handler

    init {
        flux.addListener(this)
        running = flux.scheduler.isStarted
    }

    /**
     * The index advances before the scheduler check, so a point that arrives while the scheduler
     * is stopped is dropped, not held. Once every point is used, each call does nothing.
     */
    private fun emitNextMockLocation() {
        if (mockIndex < mockLocations.size) {
            val location = mockLocations[mockIndex]
            mockIndex++
            if (flux.scheduler.isStarted) {
                belviLinActor.onLocation(location)
            }
        }
    }

    /**
     * Flattens the route in leg order: walk legs contribute their walk points, other legs the
     * points of each step in turn. Each point becomes a Location named Mock with only latitude and
     * longitude set.
     */
    private fun buildMockLocations() {
        mockIndex = 0
        mockLocations.clear()
        val points = arrayListOf<Point>()
        route.legs.forEachIndexed { index, leg ->
            if (leg.type == PtStepType.WALK) {
                points.addAll(AddImageInfo.walkPointsOf(route, index))
            } else {
                leg.steps?.forEachIndexed { i, _ ->
                    points.addAll(AddImageInfo.stepPointsOf(route, null, index, i))
                }
            }
        }
        points.forEach { point ->
            Location("Mock").apply {
                longitude = point.longitude()
                latitude = point.latitude()
                mockLocations.add(this)
            }
        }
    }

    private fun startMockNavigation() {
        buildMockLocations()
        // The actor's tracker needs the route before the first replayed fix reaches onLocation.
        belviLinActor.setRoute(route)
        mainHandler = Handler(Looper.getMainLooper())
        // The runnable re-posts itself with a 1000 ms delay, giving one replayed fix per second on
        // the main thread.
        mainHandler.post(object : Runnable {
            override fun run() {
                emitNextMockLocation()
                mainHandler.postDelayed(this, 1000)
            }
        })
    }

    val stateEvent: LiveData<Unit> get() = stateEventData

    /**
     * Analytics receive progress only while the store reports not started. For example, after
     * bounds were published for leg 2, another leg-2 event returns early, while a leg-3 event
     * computes and publishes leg 3's bounds. If legBounds yields null, lastBoundsLegIndex stays
     * unchanged, so the next event for that leg tries again.
     */
    private fun onProgressChanged() {
        belviLinStore.progress?.let {
            if (!belviLinStore.isStarted) {
                ptAnalyticsManager.trackProgress(it, false)
            }

            // bounds are only updated when the leg changes
            val currentLegIndex = it.legIndex
            lastBoundsLegIndex?.let { lastLegIndex ->
                if (currentLegIndex == lastLegIndex) {
                    // let is inline, so this returns from onProgressChanged itself.
                    return
                }
            }
            // Relies on the progress's legIndex being within the route's legs.
            val routeLeg = it.directionsRoute.legs[currentLegIndex]
            val legBounds = AddImageInfo.legBounds(routeLeg.geometry)
            legBounds?.let { bounds ->
                routeBoundsData.value = bounds
                lastBoundsLegIndex = currentLegIndex
            }
        }
    }

    private fun onRouteFinished() {
        finished.value = true
        setRunning(false)
    }

    /**
     * Only type 6 events count, and only while the routing store's route index is 2. Stopping is
     * then disabled exactly when the started store already runs the routing store's transit route.
     */
    private fun updateRerouteState(action: Int) {
        if (action == 6 && navigationRouteStore.getRouteIndex() == 2) {
            stopEnabled.value = !(belviLinStore.isStarted && belviLinStore.route == navigationRouteStore.ptRoute)
        }
    }

    /**
     * Other event types are ignored.
     */
    private fun onNavigationAction(action: Int) {
        when (action) {
            1 -> {
                onProgressChanged()
            }
            2 -> {
                startNavigation()
            }
            3 -> {
                onRouteFinished()
            }
            5 -> {
                stateEventData.emitUnit()
            }
        }
    }

    /**
     * Clearing the leg index makes the first progress of this run publish bounds, even for the leg
     * the previous run ended on.
     */
    private fun startNavigation() {
        lastBoundsLegIndex = null
        startTurnByTurnService()
        if (mockEnabled) {
            startMockNavigation()
        }
        setRunning(true)
    }

    private fun startTurnByTurnService() {
        val intent = Intent(application, BelviLinService::class.java)
        // On Android versions that enforce it, the service started this way must call
        // startForeground shortly after it starts.
        ContextCompat.startForegroundService(application, intent)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init, so the store stops calling a cleared view model.
        flux.removeListener(this)
    }

    fun updateActorRoute() {
        belviLinActor.setRoute(route)
    }

    /**
     * Does nothing unless the store holds both a route and its directions route. Otherwise it
     * reports the distance travelled (when progress exists), then has the actor take that route
     * and finish with alreadyFinished left false.
     */
    fun restoreRoute() {
        belviLinStore.route?.let {
            it.ptDirectionsRoute?.let { directionsRoute ->
                belviLinStore.progress?.let { progress ->
                    val distanceTraveled = progress.distanceTraveled()
                    ptAnalyticsManager.trackDistance(distanceTraveled, false)
                }
                belviLinActor.finishTurnByTurn(directionsRoute)
            }
        }
    }

    fun getRouteBounds(): LiveData<LatLngBounds> {
        return routeBoundsData
    }

    /**
     * The field is set first because updateActorRoute reads it. The routing store's ptRoute must
     * be non-null or the !! throws. Analytics get the legs of the route the BelviLin store holds,
     * not of the argument.
     */
    fun setRoute(route: PtDirectionsRoute) {
        this.route = route
        belviLinActor.updateRoute(navigationRouteStore.ptRoute!!)
        updateActorRoute()
        belviLinStore.route?.let {
            ptAnalyticsManager.trackLegs(it.ptDirectionsRoute.legs)
        }
    }

    /** Starts turn-by-turn on the transit route that routing holds; the store's start then starts the service. */
    fun startTurnByTurn() {
        belviLinActor.startTurnByTurn(navigationRouteStore.ptRoute!!)
    }

    /**
     * Each call sets stopEnabled to the inverse of running; updateRerouteState may later overwrite
     * it.
     */
    fun setRunning(running: Boolean) {
        this.running = running
        stopEnabled.value = !running
    }

    fun isRunning(): Boolean {
        return running
    }

    /**
     * Events are dispatched first by store id, then by type; other stores are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            3000 -> {
                onNavigationAction(storeChangeEvent.type)
            }
            200 -> {
                updateRerouteState(storeChangeEvent.type)
            }
        }
    }
}
