/*
 * Declares the camera tuning values that a navigation camera reads. These are the zoom and tilt
 * bounds and starting values, the limits on animation duration, the timing of zoom changes, and
 * the step-nearby focus thresholds with their enable flags.
 */
package app.camera

/**
 * Every getter returns a non-null value, so each implementation must resolve missing settings
 * itself.
 */
interface CameraConfig {

    fun getMaxTilt(): Double

    fun getStepNearbyMinFocusEnabled(): Boolean

    fun getZoomChangeSpeedDelay(): Float

    fun getStepNearbyMinFocusDistanceThreshold(): Double

    fun getZoomChangeDelay(): Long

    fun getStepNearbyMaxFocusDistanceThreshold(): Double

    fun getMaxAnimationDuration(): Long

    fun getMaxZoom(): Double

    fun getMinZoom(): Double

    fun getMinTilt(): Double

    fun getMaxZoomSpeed(): Int

    fun getStepNearbyMidFocusEnabled(): Boolean

    fun getAnimationDiffDurationCoefficient(): Double

    fun getStepNearbyMidFocusDistanceThreshold(): Double

    fun getStepNearbyTiltFocusEnabled(): Boolean

    fun getStepNearbyTilt(): Double

    fun getStepNearbyMidFocusZoomOffset(): Double

    fun getInitialZoom(): Double

    fun getInitialTilt(): Double

    fun getMinAnimationDuration(): Long

    fun getZoomSteps(): Int

}
