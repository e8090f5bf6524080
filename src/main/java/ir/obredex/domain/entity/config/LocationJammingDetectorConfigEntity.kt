package ir.obredex.domain.entity.config

/**
 * Settings of the GNSS jamming detector. Without a config from the server detection stays off, and
 * a non-positive distance turns the check that reads it off.
 */
data class LocationJammingDetectorConfigEntity(
    val isGNSSJammingDetectionEnabled: Boolean = false,
    val minSamples: Int = 0,
    val maxSamples: Int = 0,
    val timeWindow: Long = 0L,
    val minDistance: Double = 0.0,
    val accuracy: Double = 0.0,
    val jammingCount: Int = 0,
    val boundingBoxConfigs: List<BoundingBoxConfigEntity> = emptyList(),
    val active: Boolean = false,
    val verboseEventLog: Boolean = false,
    val gpsJumpDistanceMeters: Int = 0,
    val gpsToNetworkDistanceMeters: Int = 0,
    val gpsToNetworkMonitorMaxDistanceMeters: Int = 0,
    val gpsToNetworkAlertMinDistanceMeters: Int = 0,
    val accuracyMultiplier: Float = 0f,
    val accuracyMaximumMeters: Int = 0
) {
    /**
     * An area where detection applies: its centre, edges and radius, and the thresholds used for
     * fixes inside it. A non-positive distance turns that check off.
     */
    data class BoundingBoxConfigEntity(
        val id: String,
        val centerLat: Double,
        val centerLon: Double,
        val west: Double,
        val south: Double,
        val east: Double,
        val north: Double,
        val radius: Double,
        val gpsToNetworkMonitorMaxDistanceMeters: Int = 0,
        val gpsToNetworkAlertMinDistanceMeters: Int = 0,
        val accuracyMultiplier: Float = 0f,
        val accuracyMaximumMeters: Int = 0
    ) {
        val minLat: Double get() = south
        val maxLat: Double get() = north
        val minLon: Double get() = west
        val maxLon: Double get() = east
    }
}
