package ir.obredex.domain.entity.performancemetrics

/**
 * One aggregated performance measurement. processId carries the duration in milliseconds the
 * sample covers; styleId is the map style (or state) it was taken in.
 */
data class PerformanceMetricEntity(
    val name: String,
    val systemTimeUnix: Long,
    val source: Source,
    val measurementId: String,
    val localTimeUnix: Long,
    val styleId: String,
    val sourceName: String,
    val type: MetricType,
    val processId: Int,
    val count: Int,
    val min: Float,
    val max: Float,
    val mean: Float,
    val stddev: Float
) {
    enum class MetricType {
        DURATION,
        COUNTER,
        GAUGE
    }

    /**
     * Where a metric comes from; value is the name the config and the server use.
     */
    enum class Source(val value: String) {
        CPU_USAGE("cpu_usage"),
        MAPBOX_SDK("mapbox_sdk");

        companion object {
            fun fromString(value: String): Source = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown metric source: $value")
        }
    }
}
