package ir.obredex.domain.entity.config

/**
 * Settings of the GNSS jamming detector. Without a config from the server detection stays off.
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
    val verboseEventLog: Boolean = false
) {
    /**
     * An area where detection applies: its centre, edges and radius.
     */
    data class BoundingBoxConfigEntity(
        val id: String,
        val centerLat: Double,
        val centerLon: Double,
        val west: Double,
        val south: Double,
        val east: Double,
        val north: Double,
        val radius: Double
    )
}
