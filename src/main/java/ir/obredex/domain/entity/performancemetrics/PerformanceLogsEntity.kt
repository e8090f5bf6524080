package ir.obredex.domain.entity.performancemetrics

/**
 * A batch of metrics with the device, app version and app session they come from.
 */
data class PerformanceLogsEntity(
    val deviceId: String,
    val appVersion: String,
    val appSession: String,
    val metrics: List<PerformanceMetricEntity>
)
