/*
 * Supplies CameraConfig values from the camera-adjustment block of the navigation configuration,
 * falling back to fixed defaults. The block is fetched once, at construction. Each getter uses the
 * block's value when the block exists and that value is non-null, and otherwise returns its
 * default.
 */
package app.camera

import app.core.NavigationConfigSource
import com.mapbox.api.directions.v5.models.NavigationConfig

class MapboxCameraConfig(navigationConfig: NavigationConfigSource) : CameraConfig {

    /**
     * Read only here. When this is null, every getter below returns its fallback.
     */
    private val cameraAdjustment: NavigationConfig.CameraAdjustment? = navigationConfig.getCameraAdjustment()

    /**
     * The default tilt range is 45.0 to 55.0, and the initial tilt defaults to 0.0.
     */
    override fun getMaxTilt(): Double = cameraAdjustment?.getMaxTilt() ?: 55.0

    override fun getStepNearbyMinFocusEnabled(): Boolean = cameraAdjustment?.getStepNearbyMinFocusEnabled() ?: true

    override fun getZoomChangeSpeedDelay(): Float = cameraAdjustment?.getZoomChangeSpeedDelay() ?: 5f

    /**
     * The default step-nearby thresholds are 1000.0 for min focus, 500.0 for mid focus and 300.0
     * for max focus.
     */
    override fun getStepNearbyMinFocusDistanceThreshold(): Double =
        cameraAdjustment?.getStepNearbyMinFocusDistanceThreshold() ?: 1000.0

    override fun getZoomChangeDelay(): Long = cameraAdjustment?.getZoomChangeDelay() ?: 2500

    override fun getStepNearbyMaxFocusDistanceThreshold(): Double =
        cameraAdjustment?.getStepNearbyMaxFocusDistanceThreshold() ?: 300.0

    /**
     * The default animation durations run from 800 to 1300. Each bound resolves independently, so
     * a block may set one and leave the other at its default.
     */
    override fun getMaxAnimationDuration(): Long = cameraAdjustment?.getMaxAnimationDuration() ?: 1300

    /**
     * The default zoom range is 15.0 to 18.0, with the initial zoom defaulting to 16.0. The min
     * and max bounds are resolved separately from each other.
     */
    override fun getMaxZoom(): Double = cameraAdjustment?.getMaxZoom() ?: 18.0

    override fun getMinZoom(): Double = cameraAdjustment?.getMinZoom() ?: 15.0

    override fun getMinTilt(): Double = cameraAdjustment?.getMinTilt() ?: 45.0

    override fun getMaxZoomSpeed(): Int = cameraAdjustment?.getMaxZoomSpeed() ?: 120

    override fun getStepNearbyMidFocusEnabled(): Boolean = cameraAdjustment?.getStepNearbyMidFocusEnabled() ?: true

    override fun getAnimationDiffDurationCoefficient(): Double =
        cameraAdjustment?.getAnimationDiffDurationCoefficient() ?: 1000.0

    override fun getStepNearbyMidFocusDistanceThreshold(): Double =
        cameraAdjustment?.getStepNearbyMidFocusDistanceThreshold() ?: 500.0

    override fun getStepNearbyTiltFocusEnabled(): Boolean = cameraAdjustment?.getStepNearbyTiltFocusEnabled() ?: true

    /**
     * Falls back to getMaxTilt() rather than a constant. With no block this gives 55.0. With a
     * block that lacks this value, it gives the block's max tilt, or 55.0 if that is also missing.
     */
    override fun getStepNearbyTilt(): Double = cameraAdjustment?.getStepNearbyTilt() ?: getMaxTilt()

    override fun getStepNearbyMidFocusZoomOffset(): Double = cameraAdjustment?.getStepNearbyMidFocusZoomOffset() ?: 0.7

    override fun getInitialZoom(): Double = cameraAdjustment?.getInitialZoom() ?: 16.0

    override fun getInitialTilt(): Double = cameraAdjustment?.getInitialTilt() ?: 0.0

    override fun getMinAnimationDuration(): Long = cameraAdjustment?.getMinAnimationDuration() ?: 800

    override fun getZoomSteps(): Int = cameraAdjustment?.getZoomSteps() ?: 8
}
