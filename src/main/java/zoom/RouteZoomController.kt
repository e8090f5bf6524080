/*
 * Chooses camera zoom and tilt during route navigation. computeZoom waits until the map's zoom has
 * stayed unchanged for config.zoomChangeDelay, then snaps it into a speed-dependent band of
 * discrete steps and raises it near the end of the current step; getZoomForRoute derives tilt from
 * the last observed zoom. Both need a ZoomContract from setContract. maxZoom must differ from
 * minZoom and maxZoomSpeed must be nonzero, since both divide.
 */
package zoom

import app.camera.CameraConfig
import app.geo.coords.LocationCoords
import app.maps.ElapsedTimeSource
import kotlin.comparisons.maxOf
import kotlin.math.roundToInt

class RouteZoomController(
    private val config: CameraConfig,
    private val systemClockProvider: ElapsedTimeSource
) : ZoomController {

    private val defaultZoom: Double
        get() = (config.minZoom + config.maxZoom) / 2.0

    private var contract: ZoomContract? = null
    private val isContractMissing: Boolean
        get() = contract == null

    private var lastZoom: Double = defaultZoom
    private var lastUpdateTime: Long = 0L
    private var needsRecalc = false
    private var zoomLocked = false

    /**
     * Missing progress data yields Double.MAX_VALUE here and in the helpers below, so threshold
     * checks on it fail; routeMaxZoom returns the step's remaining duration and routeMinZoom its
     * remaining distance.
     */
    private fun routeLength(routeInformation: RouteInformation): Double =
        routeInformation.routeProgress?.remainingDistance ?: Double.MAX_VALUE

    private fun hasRouteLocation(routeInformation: RouteInformation): Boolean =
        routeInformation.location != null && routeInformation.routeProgress != null

    private fun routeMaxZoom(routeInformation: RouteInformation): Double =
        routeInformation.routeProgress?.legProgress?.stepProgress?.remainingDuration ?: Double.MAX_VALUE

    private fun routeMinZoom(routeInformation: RouteInformation): Double =
        routeInformation.routeProgress?.legProgress?.stepProgress?.remainingDistance ?: Double.MAX_VALUE

    private val NAVIGATION_ZOOM: Double
        get() = (config.minTilt + config.maxTilt) / 2.0

    override fun computeZoom(routeInformation: RouteInformation): Double {
        if (isContractMissing) return defaultZoom
        var zoom = contract!!.getCurrentZoom()

        if (lastZoom != zoom) {
            lastUpdateTime = systemClockProvider.elapsedRealtimeMillis
            lastZoom = zoom
        }

        // recalculate once the zoom has stayed unchanged longer than the configured delay
        if (systemClockProvider.elapsedRealtimeMillis - lastUpdateTime > config.zoomChangeDelay) {
            needsRecalc = true
            zoomLocked = true
        }

        // needsRecalc survives calls without location or progress, so recalculation happens on the
        // next call that has them.
        if (needsRecalc && hasRouteLocation(routeInformation)) {
            needsRecalc = false
            // Example: min 10, max 18, 8 steps, zoom 14 gives step 4.
            val currentZoomStep = ((zoom - config.minZoom) * config.zoomSteps /
                (config.maxZoom - config.minZoom)).roundToInt()

            val speed = minOf(LocationCoords.speedOf(routeInformation.location!!), config.maxZoomSpeed)

            // Example: maxZoomSpeed 30, delay 5, speed 10, 8 steps gives min index 4 and max index
            // 6; a higher speed lowers both, pushing zoom out.
            val minZoomIndex = ((config.maxZoomSpeed - (config.zoomChangeSpeedDelay + speed.toFloat())) *
                config.zoomSteps / config.maxZoomSpeed).toInt()

            val maxZoomIndex = ((config.maxZoomSpeed - (speed.toFloat() - config.zoomChangeSpeedDelay)) *
                config.zoomSteps / config.maxZoomSpeed).toInt()

            // Clamps the current step into the band, so step 4 stays 4 and maps back to zoom 10 +
            // 4 * 8 / 8 = 14.
            var targetZoomIndex = if (currentZoomStep < minZoomIndex) {
                minZoomIndex
            } else {
                if (currentZoomStep > maxZoomIndex) maxZoomIndex
                else currentZoomStep
            }
            zoom = config.minZoom +
                targetZoomIndex.toDouble() *
                (config.maxZoom - config.minZoom) / config.zoomSteps

            // Near a step end the zoom is forced to maxZoom; the mid and min focus branches only
            // raise the band result to a floor, never lower it.
            if (routeMinZoom(routeInformation) <= config.stepNearbyMaxFocusDistanceThreshold ||
                (routeMaxZoom(routeInformation) <= config.stepNearbyMaxFocusDistanceThreshold &&
                     routeLength(routeInformation) >= config.stepNearbyMaxFocusDistanceThreshold)
            ) {
                zoom = config.maxZoom
            } else if (config.stepNearbyMidFocusEnabled &&
                routeMinZoom(routeInformation) <= config.stepNearbyMidFocusDistanceThreshold
            ) {
                zoom = maxOf(
                    maxOf(config.maxZoom - config.stepNearbyMidFocusZoomOffset, defaultZoom),
                    zoom
                )
            } else if (config.stepNearbyMinFocusEnabled &&
                routeMinZoom(routeInformation) <= config.stepNearbyMinFocusDistanceThreshold
            ) {
                zoom = maxOf(defaultZoom, zoom)
            }
        }
        // Without a recalculation this is the contract's current zoom unchanged.
        return zoom
    }

    override fun reset() {
        contract = null
    }

    override fun setContract(contract: ZoomContract) {
        this.contract = contract
    }

    override fun getZoomForRoute(routeInformation: RouteInformation): Double {
        // Without a contract this returns the midpoint of the tilt range; before zoomLocked is set
        // by computeZoom or onRouteChanged it returns the contract's target zoom.
        if (isContractMissing) return NAVIGATION_ZOOM
        if (!zoomLocked) return contract!!.getTargetZoom()

        val tiltDelta = config.maxTilt - config.minTilt
        val zoomDelta = config.maxZoom - config.minZoom
        val slope = tiltDelta / zoomDelta
        // Tilt falls linearly from maxTilt at minZoom to minTilt at maxZoom: tilt 0-60, zoom 10-18
        // and lastZoom 14 give 30.
        var computedTilt = config.maxTilt - slope * (lastZoom - config.minZoom)

        // Near a step end, by the mid distance threshold or the max duration-and-length test, tilt
        // is replaced with stepNearbyTilt.
        if (config.stepNearbyTiltFocusEnabled &&
            hasRouteLocation(routeInformation) &&
            (
                routeMinZoom(routeInformation) <= config.stepNearbyMidFocusDistanceThreshold ||
                    (
                        routeMaxZoom(routeInformation) <= config.stepNearbyMaxFocusDistanceThreshold &&
                            routeLength(routeInformation) >= config.stepNearbyMaxFocusDistanceThreshold
                        )
                )
        ) {
            computedTilt = config.stepNearbyTilt
        }
        return computedTilt
    }

    override fun onRouteChanged() {
        // Forces a recalculation on the next computeZoom with route data, and lastZoom 0.0 makes
        // the next zoom read count as a change.
        needsRecalc = true
        zoomLocked = true
        lastZoom = 0.0
    }
}
