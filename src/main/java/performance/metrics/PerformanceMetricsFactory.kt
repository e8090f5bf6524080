/*
 * Builds performance metric entities from two sources: CPU usage samples and aggregated metrics
 * from the map SDK. It also wraps a batch of entities in a logs entity that carries request and
 * session identifiers. Each entity is stamped with the wall-clock time and the elapsed-since-boot
 * time at the moment it is created.
 */
package performance.metrics

import android.os.SystemClock
import api.RequestConfig
import app.maps.ClientIds
import app.util.CpuUsage
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

class PerformanceMetricsFactory internal constructor(
    private val baladHeaders: RequestConfig,
    private val appSessionProvider: ClientIds
) {
    /**
     * A single sample becomes a one-point gauge: count 1, min, max and mean all equal to value,
     * and stddev 0. For example, value 42f gives min = max = mean = 42f. The source is always
     * CPU_USAGE and styleId is empty.
     */
    private fun createMetric(
        name: String,
        value: Float,
        processId: Int,
        measurementId: String
    ): PerformanceMetricEntity {
        return PerformanceMetricEntity(
            name = name,
            systemTimeUnix = System.currentTimeMillis(),
            source = PerformanceMetricEntity.Source.CPU_USAGE,
            measurementId = measurementId,
            localTimeUnix = SystemClock.elapsedRealtime(),
            styleId = "",
            sourceName = PerformanceMetricEntity.Source.CPU_USAGE.value,
            type = PerformanceMetricEntity.MetricType.GAUGE,
            processId = processId,
            count = 1,
            min = value,
            max = value,
            mean = value,
            stddev = 0f
        )
    }

    /**
     * A Long is converted to Float, so very large values can lose low-order digits.
     */
    private fun createMetric(name: String, value: Long, processId: Int, measurementId: String) =
        createMetric(name, value.toFloat(), processId, measurementId)

    /**
     * The when covers all three SDK metric types, so every aggregated metric maps to a matching
     * entity type.
     */
    private fun toPerformanceMetricType(type: com.mapbox.mapboxsdk.monitoring.MetricType) =
        when (type) {
            com.mapbox.mapboxsdk.monitoring.MetricType.DURATION -> PerformanceMetricEntity.MetricType.DURATION
            com.mapbox.mapboxsdk.monitoring.MetricType.COUNTER -> PerformanceMetricEntity.MetricType.COUNTER
            com.mapbox.mapboxsdk.monitoring.MetricType.GAUGE -> PerformanceMetricEntity.MetricType.GAUGE
        }

    fun createCpuMetrics(
        cpuUsage: CpuUsage,
        processId: Int,
        measurementId: String
    ): List<PerformanceMetricEntity> {
        val list = ArrayList<PerformanceMetricEntity>()
        // The first three fields go through whichever createMetric overload matches their declared
        // type. The last three are converted to Float explicitly.
        list.add(createMetric("numCores", cpuUsage.numCores, processId, measurementId))
        list.add(createMetric("clockSpeedHz", cpuUsage.clockSpeedHz, processId, measurementId))
        list.add(createMetric("cpuTimeSec", cpuUsage.cpuTimeSec, processId, measurementId))
        list.add(
            createMetric(
                "processTimeSec",
                cpuUsage.processTimeSec.toFloat(), processId, measurementId
            )
        )
        list.add(
            createMetric(
                "avgUsagePercent",
                cpuUsage.avgUsagePercent.toFloat(), processId, measurementId
            )
        )
        list.add(
            createMetric(
                "relAvgUsagePercent",
                cpuUsage.relAvgUsagePercent.toFloat(), processId, measurementId
            )
        )
        // The result always holds six entries in this fixed order, all sharing the same processId
        // and measurementId.
        return list
    }

    /**
     * The given metrics are wrapped together with the user agent from the request config and the
     * current session id.
     */
    fun createLogsEntity(metrics: List<PerformanceMetricEntity>) =
        PerformanceLogsEntity(
            baladHeaders.userAgent,
            "7060",
            appSessionProvider.sessionId,
            metrics = metrics

        )

    fun fromAggregatedMetric(
        sourceName: String,
        measurementId: String,
        processId: Int,
        aggregatedMetric: AggregatedMetric
    ): PerformanceMetricEntity {
        // Unlike createMetric, this copies the SDK's aggregated count, min, max, mean and stddev.
        // The source enum is parsed from sourceName, while the sourceName field takes the metric's
        // component.
        return PerformanceMetricEntity(
            name = aggregatedMetric.name,
            systemTimeUnix = System.currentTimeMillis(),
            source = PerformanceMetricEntity.Source.fromString(sourceName),
            measurementId = measurementId,
            localTimeUnix = SystemClock.elapsedRealtime(),
            styleId = aggregatedMetric.styleId,
            sourceName = aggregatedMetric.component,
            type = toPerformanceMetricType(aggregatedMetric.metricType),
            processId = processId,
            count = aggregatedMetric.count,
            min = aggregatedMetric.min,
            max = aggregatedMetric.max,
            mean = aggregatedMetric.mean,
            stddev = aggregatedMetric.stddev
        )
    }
}
