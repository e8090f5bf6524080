package app.core

import com.mapbox.api.directions.v5.models.NavigationConfig

/**
 * Units follow the name suffix: Millis is milliseconds, Meters is meters, Seconds is seconds. Keep
 * this in mind when converting between members.
 */
interface NavigationConfigSource {
    val rerouteOnDemand: NavigationConfig.RerouteOnDemand
    val rerouteThresholdMeters: Double
    val maxReroutesPerSession: Int
    val rerouteDelayMillis: Long
    val offRouteDelayMillis: Long
    val snapToRouteRadius: Int
    val minimumStepCount: Int
    val minimumAccuracyMeters: Float
    /**
     * Members that take a Boolean flag return a value chosen by that flag, not a single fixed
     * setting.
     */
    fun speedThreshold(flag: Boolean): Float
    val headingTolerance: Float
    val bearingTolerance: Float
    val debugLoggingEnabled: Boolean
    fun distanceFilterMeters(flag: Boolean): Float
    val timeoutMillis: Long
    val minimumZoomLevel: Int
    val refreshIntervalMillis: Long
    val profileName: String
    val estimatedDurationMillis: Long
    fun highwayWeight(flag: Boolean): Float
    val tollWeight: Float
    fun averageSpeed(flag: Boolean): Double
    val volumeLevel: Double
    val announcementEnabled: Boolean
    val startDelayMillis: Long
    val isSnapToRoadEnabled: Boolean
    val cacheDurationMillis: Long
    val lastUpdateMillis: Long
    fun timeLimit(flag: Boolean): Long

    val bufferSize: Int
    val maxRetryCount: Int
    val maxSteps: Int
    val priority: Int
    val retryLimit: Int
    val distanceScale: Double
    val minimumReactionTimes: List<NavigationConfig.MinimumRequiredReactionTime>
    val voiceInstructionLeadSeconds: Int
    val updateIntervalSeconds: Int
    val isAlternativeRoutesEnabled: Boolean
    val cameraAdjustment: NavigationConfig.CameraAdjustment
}
