/*
 * Asks the directions service what to do after the driver leaves the route, and turns the answer
 * into either a snap back onto the current route or a rerouted Mapbox DirectionsRoute.
 * fetchOffRouteResult formats the waypoints into semicolon-joined coordinate and bearing strings
 * and calls the API under a timeout through safeApiCallWithCode. It logs timing and connectivity
 * analytics for success or failure, then branches on the response code. For a reroute,
 * buildDirectionsRoute picks a route with RouteSelector and attaches RouteOptions built from the
 * same waypoints and bearings, so the route carries the request that produced it.
 */
package app.data.repository

import api.NavigationDirectionsApi
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.core.NavigationOffRouteRepository
import app.dispatch.DispatcherProvider
import app.maps.ElapsedTimeSource
import app.maps.ServiceUrls
import app.mapper.DataErrorMapper
import app.navigation.encoding.NavigationRequestEncoder
import app.store2.NavigationStatus
import app.util.AppLogger
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.NoRouteFoundException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import ir.obredex.domain.entity.navigation.NavigationWayPoint
import ir.obredex.navigation.ui.RouteSelector
import kotlinx.coroutines.withTimeout
import formatting.format
import java.util.Locale

class NavigationOffRouteRepositoryImpl(
    private val navigationDataSource: NavigationDirectionsApi,
    private val connectivityStateStore: NavigationStatus,
    private val analyticsManager: NavigationDataSource,
    private val baladLogger: AppLogger,
    private val systemClock: ElapsedTimeSource,
    private val config: NavigationConfigSource,
    private val servicesConfig: ServiceUrls,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper,
) : BaseRepository(
    dataErrorMapper,
    dispatcherProvider
),
    NavigationOffRouteRepository {
    /**
     * One selector instance is kept for the repository's lifetime and reused for every reroute.
     */
    private val routeConverter = RouteSelector()

    /**
     * Returns a new builder on every call, because buildDirectionsRoute adds request-specific
     * coordinates, locations, way id and bearings to it. The fixed settings ask for full polyline6
     * geometry with steps, banner and voice instructions, and no alternatives.
     */
    private fun buildRouteOptions(): RouteOptions.Builder {
        return RouteOptions.builder()
            .profile("driving-traffic")
            .continueStraight(true)
            .annotations("congestion,distance")
            .alternatives(false)
            .language("en")
            .user("mapbox")
            .voiceInstructions(true)
            .bannerInstructions(true)
            .roundaboutExits(true)
            .geometries("polyline6")
            .overview("full")
            .steps(true)
            .voiceUnits("metric")
    }

    /**
     * Encodes the latest locations into the body of each directions request.
     */
    private val requestBodyMapper = NavigationRequestEncoder()

    /**
     * Returns null when RouteSelector finds no route, and fetchOffRouteResult turns that into a
     * NoRouteFoundException failure. The bearing string passed in is the one already sent to the
     * service, so the rebuilt options mirror the request.
     */
    private fun buildDirectionsRoute(
        bearing: String,
        requestEntity: NavigationRequestEntity,
        responseEntity: DirectionsResponse,
    ): DirectionsRoute? {
        val tempRoute = requestEntity.currentRoute
        // Null when the response holds no route to select.
        val route = routeConverter.selectRoute(responseEntity, tempRoute) ?: return null
        val routeOptionsBuilder = buildRouteOptions()
        // Coordinates are built in longitude, latitude order, the same order as the coordinate
        // string sent to the service.
        val routeOptions =
            routeOptionsBuilder.coordinates(requestEntity.waypoints.map { point -> Point.fromLngLat(point.longitude,
                point.latitude) }).latestLocations(
                requestEntity.latestLocations.map { location ->
                    location.rawPoint
                }).latestWayId(requestEntity.latestWayId)
                .bearings(bearing)
                .accessToken("")
                .requestUuid(route.uuid() ?: "")
                .baseUrl(servicesConfig.getDirectionUrl()).build()
        // Attaches the options through toBuilder and returns the newly built route.
        return route.toBuilder().routeOptions(routeOptions).build()
    }

    /**
     * Used only for failed results. Response time is the elapsed-realtime difference since the
     * start reading: for example, a start of 10000 and a current reading of 10750 give 750 ms.
     */
    private fun logRequestFailure(
        throwable: Throwable,
        startTimeInMilliseconds: Long,
    ) {
        baladLogger.d("DirectionsResponse failed $throwable")
        val responseTime = systemClock.elapsedRealtimeMillis - startTimeInMilliseconds
        connectivityStateStore.connectivityState.also {
            analyticsManager.trackFailure(
                responseTime = responseTime,
                message = throwable.message,
                hasNetworkConnection = it.isConnected,
                hasHighBandwidth = it.isFastConnection,
                networkType = ConnectivityStateEntity.getNetworkTypeValue(it.networkType))
        }
    }

    /**
     * Used only for successful results. The same response time is reported twice, once as a
     * network sample and once together with the response code.
     */
    private fun logResponseCode(
        code: Int,
        startTimeInMilliseconds: Long,
    ) {
        baladLogger.e("DirectionsResponse code: %s", code)
        val responseTime = systemClock.elapsedRealtimeMillis - startTimeInMilliseconds
        connectivityStateStore.connectivityState.also {
            // Computed once and shared by both tracking calls.
            val netType = ConnectivityStateEntity.getNetworkTypeValue(it.networkType)
            analyticsManager.trackNetwork(
                responseTime = responseTime,
                it.isFastConnection,
                netType)
            analyticsManager.trackResponse(
                responseTime = responseTime,
                responseCode = code,
                hasNetworkConnection = it.isConnected,
                hasHighBandwidth = it.isFastConnection,
                networkType = netType)
        }
    }

    override suspend fun fetchOffRouteResult(requestEntity: NavigationRequestEntity): Result<NavigationOffRouteResultEntity> {
        // One clock reading is taken before the call, and both logging paths measure from it.
        val startTimeInMilliseconds = systemClock.elapsedRealtimeMillis
        // Example: waypoints at longitudes 51.4 and 51.5 give two "lng,lat" pairs joined as "a;b",
        // with each number passed through format().
        val coordinates =
            requestEntity.waypoints.joinToString(";", transform = WaypointCoordinateFormatter)
        val bearings =
            requestEntity.waypoints.joinToString(";", transform = WaypointBearingFormatter)
        // The call is bounded by config.startDelayMillis. The response code comes back alongside
        // the Result for the snap check below.
        val (result, resultCode) = safeApiCallWithCode {
            withTimeout(config.startDelayMillis) {
                navigationDataSource.getDirections(
                    waypoints = coordinates,
                    bearings = bearings,
                    faster = false,
                    reroute = true,
                    alternative = false,
                    gnssJamming = requestEntity.isGNSSJammingDetected,
                    avoidRestrictionDaily = requestEntity.avoidRestrictionDaily,
                    avoidRestrictionEven = requestEntity.avoidRestrictionEven,
                    avoidRestrictionPollution = requestEntity.avoidRestrictionPollution,
                    tag = requestEntity.tag,
                    voiceVersion = requestEntity.voiceVersion,
                    voiceId = requestEntity.voiceId,
                    latestEdges = requestEntity.latestWayId?.let {
                        // Yields "wayId,direction", or null when no latest way id is known.
                        String.format(
                            Locale.US,
                            "%s,%s",
                            it.wayId,
                            it.direction)
                    },
                    edges = requestEntity.currentRoute.edges(),
                    requestId = requestEntity.currentRoute.uuid(),
                    body = requestBodyMapper.toRequestBody(requestEntity.latestLocations)
                )
            }
        }
        if (result is Result.Success) {
            // Assumes every success carries a response code; a null code throws here.
            logResponseCode(resultCode!!, startTimeInMilliseconds)
        }
        if (result is Result.Failed) {
            logRequestFailure(result.exception, startTimeInMilliseconds)
        }
        return when (result) {
            is Result.Success -> {
                // On SNAP_CODE the response body is ignored and the driver stays on the current
                // route. Any other successful code builds a reroute from the body, and a body with
                // no route fails.
                val responseEntity = if (resultCode == NavigationOffRouteRepository.SNAP_CODE) {
                    NavigationOffRouteResultEntity.Snap
                } else {
                    // The return inside the elvis exits fetchOffRouteResult directly, so this case
                    // has already been logged as a success response.
                    NavigationOffRouteResultEntity.Reroute(
                        buildDirectionsRoute(bearings, requestEntity, result.data)
                            ?: return Result.Failed(NoRouteFoundException("no route in the reroute response"))
                    )
                }
                Result.Success(responseEntity)
            }

            is Result.Failed -> {
                result
            }
        }
    }

    /**
     * A singleton function object that joinToString reuses for each waypoint. It writes longitude
     * first, then latitude.
     */
    private object WaypointCoordinateFormatter : (NavigationWayPoint) -> CharSequence {
        override fun invoke(
            point: NavigationWayPoint,
        ): CharSequence {
            return String.format(
                Locale.US,
                "%s,%s",
                point.longitude.format(),
                point.latitude.format()
            )
        }
    }

    /**
     * Returns an empty string when either bearing or accuracy is missing, so the joined string
     * keeps one slot per waypoint. For example, three waypoints where only the middle one lacks a
     * bearing give "x;;y", aligned with the coordinate list.
     */
    private object WaypointBearingFormatter : (NavigationWayPoint) -> CharSequence {
        override fun invoke(
            point: NavigationWayPoint,
        ): CharSequence {
            return point.let { p ->
                val b = p.bearing
                val bAcc = p.bearingAccuracy
                if (b == null || bAcc == null) return@let ""

                String.format(
                    Locale.US,
                    "%s,%s",
                    b.format(),
                    bAcc.format()
                )
            }
        }
    }
}
