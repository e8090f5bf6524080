/*
 * Reduces dispatched actions into a LocationStoreState that is replaced through copy on every
 * change, and exposes it through the LocationSnapshot getters. A location update records the
 * latest Location and LatLngEntity, forwards the coordinate to the analytics data source, appends
 * a bearing point to a short recent list and notifies observers. Navigation progress appends a
 * raw/snapped pair to a longer sampled list only when shouldAddRawPoint allows it, and does not
 * notify. GNSS statuses are stored without notifying, and recenter only notifies.
 */
package app.store2

import android.location.Location
import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.LocationStoreState
import app.util.BoundedList
import app.util.bearingAccuracy
import app.util.speedAccuracy
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

/**
 * Keeps the latest device locations, GNSS statuses and the sampled raw/snapped
 * points reported while navigating.
 */
class NavigationStore(
    dispatcher: StoreDispatcher,
    private val analyticsManager: NavigationDataSource
) : BaseStore(dispatcher, 400), LocationSnapshot {

    /**
     * Every handler swaps in a new copy of this state rather than changing it in place, so a
     * reader sees either the old or the new snapshot.
     */
    private var state: LocationStoreState = LocationStoreState()

    /**
     * The tolerance is in degrees: 35.7000001 and 35.7000005 differ by 0.0000004, so they count as
     * the same coordinate.
     */
    private fun isSameCoordinate(value1: Double, value2: Double): Boolean {
        return kotlin.math.abs(value1 - value2) < 0.000001
    }

    /**
     * Sampling rule: the first point is always taken, and a later one needs at least 2000 ms since
     * the last sampled raw point and a change in position. With the last point at time 10000, a
     * fix at 11500 is rejected, while a moved fix at 12000 is added.
     */
    private fun shouldAddRawPoint(location: Location): Boolean {
        if (state.sampledLatestPoints.isEmpty())
            return true
        val lastCoordinate = state.sampledLatestPoints.last().rawPoint
        if (location.time - lastCoordinate.time < 2_000) {
            return false
        }
        // A point is treated as unmoved only when both latitude and longitude are within the
        // tolerance, so a change on one axis is enough to add it.
        return !(isSameCoordinate(lastCoordinate.latitude, location.latitude) &&
                isSameCoordinate(lastCoordinate.longitude, location.longitude))

    }

    /**
     * Bearing and speed become null when the Location does not carry them, so a missing value is
     * not reported as 0.
     */
    private fun Location.toBearingPoint(): PointWithBearing {
        return PointWithBearing(
            latitude,
            longitude,
            if (hasBearing()) bearing.toDouble() else null,
            bearingAccuracy(),
            if (hasSpeed()) speed.toDouble() else null,
            speedAccuracy(),
            time,
        )
    }

    private fun reportLatLng(latLngEntity: LatLngEntity) {
        analyticsManager.onLocationSelected(latLngEntity)
    }

    override val location2: Location?
        get() = state.latestLocation

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_LOCATION_UPDATE" -> {
                val locationEntity = action.payload as LocationEntity
                val location = locationEntity.location
                val latLngEntity = LatLngEntity(
                    location.latitude,
                    location.longitude,
                    location.altitude
                )
                // The coordinate is reported to analytics on every update, before the state is
                // replaced.
                reportLatLng(latLngEntity)
                // Starts from the previous recent points, built with maxSize 10, and the new point
                // is appended at the end.
                val points = BoundedList(
                    state.latestPoints,
                    maxSize = 10
                )
                points.addLast(location.toBearingPoint())
                state = state.copy(
                    latestLocation = location,
                    latLng = latLngEntity,
                    latestPoints = points
                )
                // Observers are notified only after the new state is in place, so reads inside
                // their callbacks return the new location.
                notifyChange(2)
            }

            "ACTION_GNSS_STATUS_UPDATED" -> {
                // No notification is sent here; consumers read the statuses through gnssStatuses
                // when they need them.
                state = state.copy(gnssStatusEntities = action.payload as List<GnssStatusEntity>)
            }

            "ACTION_RECENTER" -> {
                // Recenter changes no state and only sends a change signal.
                notifyChange(1)
            }

            "ACTION_NAVIGATION_PROGRESS_CHANGED" -> {
                val navigationProgressEntity = action.payload as NavigationProgressEntity
                val rawPointWithBearing = navigationProgressEntity.rawLocation.toBearingPoint()
                // The snapped point is kept only when the route state reports snapping, so a null
                // routeState or a missing snapped location leaves snappedPoint null.
                val snappedPointWithBearing = navigationProgressEntity.snappedLocation
                    ?.takeIf { navigationProgressEntity.routeProgress.routeState?.isSnapping == true }
                    ?.toBearingPoint()
                // Spacing is checked on the raw location against the last sampled raw point, so
                // snapped points never affect sampling.
                val newState = if (shouldAddRawPoint(navigationProgressEntity.rawLocation)) {
                    val newLatestPoints = BoundedList(
                        state.sampledLatestPoints,
                        maxSize = 50
                    )
                    newLatestPoints.addLast(
                        RawAndSnappedPointsEntity(
                            rawPoint = rawPointWithBearing,
                            snappedPoint = snappedPointWithBearing
                        )
                    )
                    state.copy(sampledLatestPoints = newLatestPoints)
                } else {
                    state.copy()
                }
                state = newState
            }
        }
    }

    override val latLng: LatLngEntity? get() {
        return state.latLng
    }

    override val rawAndSnappedPoints: List<RawAndSnappedPointsEntity> get() {
        // Returns a new ArrayList, so changes the caller makes to it do not reach the store's
        // state.
        return ArrayList(state.sampledLatestPoints)
    }

    override val pointsWithBearing: List<PointWithBearing> get() {
        return ArrayList(state.latestPoints)
    }

    override val gnssStatuses: List<GnssStatusEntity> get() {
        // Unlike the two point lists, the stored status list is returned as is, without a copy.
        return state.gnssStatusEntities
    }
}
