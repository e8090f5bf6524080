package nav.snap

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import navigation.state.OffRouteState

/**
 * What the navigation engine reports for a moment: the tracking state, the off-route state, the
 * validation of the location, the raw and snapped location, the leg and step, the distance (metres)
 * and duration (milliseconds) left on the leg, the distance to the next maneuver, the voice and
 * banner instructions due, and the remaining geometry of the route.
 */
class LocationUpdate(
    val state: TrackingState,
    val rerouteState: OffRouteState,
    val locationValidationStatus: SnapValidation,
    val locationPair: LocationPair?,
    val legIndex: Int,
    val remainingDistance: Float,
    val remainingDuration: Long,
    val stepIndex: Int,
    val remainingDistanceToNextStep: Float,
    val voiceInstruction: VoiceInstructions?,
    val bannerInstruction: BannerInstructions?,
    val isSpeedNoticeable: Boolean,
    val remainingRouteGeometryIndices: List<Point>?,
    val remainingRouteGeometry: List<Point>
) {
    class LocationPair(val raw: Location, val snapped: Location) {
        fun rawLocation(): Location = raw

        fun snappedLocation(): Location = snapped
    }

    // The same values under the names that the progress builders read them by.

    fun legIndex(): Int = legIndex

    fun trackingState(): TrackingState = state

    fun getTrackingState(): TrackingState = state

    fun location(): LocationPair? = locationPair

    fun routeState(): OffRouteState = rerouteState

    fun getLocation(): SnapValidation = locationValidationStatus

    fun getBannerInstructions(): BannerInstructions? = bannerInstruction

    fun getVoiceInstructions(): VoiceInstructions? = voiceInstruction

    fun getDistanceRemaining(): Float = remainingDistance

    fun getDistanceToManeuver(): Float = remainingDistanceToNextStep

    /** The remaining duration, in milliseconds. */
    fun getDistanceTraveled(): Long = remainingDuration

    fun getUpcomingPoints(): List<Point> = remainingRouteGeometryIndices.orEmpty()

    fun getRouteCoordinates(): List<Point> = remainingRouteGeometry
}
