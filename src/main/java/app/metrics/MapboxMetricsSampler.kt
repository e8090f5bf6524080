/*
 * Turns map SDK performance reports into metric entities, filtered by the app config entry for the
 * map SDK source. Reading isEnabled switches the map's metric measurement on, with the configured
 * tags, or off. collectSamples reads the map's report and keeps only metrics above the threshold.
 * mapboxMap must be assigned before any of these members is used.
 */
package app.metrics

import app.maps.ElapsedTimeSource
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric
import com.mapbox.mapboxsdk.monitoring.MetricType
import com.mapbox.mapboxsdk.monitoring.MetricsReport
import ir.obredex.domain.entity.config.PerformanceMetricsConfig
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import performance.metrics.PerformanceMetricsFactory
import app.store2.AppConfigProvider

class MapboxMetricsSampler(
    private val factory: PerformanceMetricsFactory,
    appConfigStore: AppConfigProvider,
    systemClockProvider: ElapsedTimeSource
) : PerformanceSampler(systemClockProvider) {

    /**
     * Must be set before isEnabled, collectSamples or stop is used; otherwise Kotlin throws on
     * access.
     */
    lateinit var mapboxMap: MapboxMap

    private val config: PerformanceMetricsConfig? =
        appConfigStore.appConfig?.performanceMetricsConfig?.firstOrNull {
            it.sourceName == PerformanceMetricEntity.Source.MAPBOX_SDK.value
        }

    private fun buildMetricEntities(
        report: MetricsReport,
        config: PerformanceMetricsConfig,
        sampleUUID: String
    ): List<PerformanceMetricEntity> {
        // Each kept metric becomes one entity tagged with the source name, sample id and the
        // report's running time.
        return report.metrics.filter {
            it.isAboveThreshold(report.runningMs, config.threshold)
        }.map {
            factory.fromAggregatedMetric(
                config.sourceName,
                sampleUUID,
                report.runningMs,
                it
            )
        }
    }

    private fun AggregatedMetric.isAboveThreshold(runningTime: Int, threshold: Float): Boolean {
        // Metrics other than DURATION always pass. For durations, the total time is mean times
        // count, as a percentage of the running time. For example, mean 5 with count 20 over 1000
        // ms gives 10%, which passes a threshold of 5.
        return if (metricType != MetricType.DURATION) true
        else {
            val duration = mean * count
            val durationPercent = 100 * (duration / runningTime)
            durationPercent >= threshold
        }
    }

    override val samplingIntervalMs: Long
        get() = config?.samplingIntervalMs?.toLong() ?: -1

    override fun collectSamples(sampleUUID: String): List<PerformanceMetricEntity> {
        val report = mapboxMap.measuredMetricsAndReset
        // Needs a non-null config, which holds only once isEnabled has returned true.
        return buildMetricEntities(report, config!!, sampleUUID)
    }

    override val isEnabled: Boolean
        get() {
            val enabled = (config != null) && config.enabled
            if (enabled) mapboxMap
                .configureMetricsMeasurment(true, config!!.tags ?: emptyList())
            else mapboxMap.configureMetricsMeasurment(false, emptyList())
            return enabled
        }

    override fun stop() {
        mapboxMap.configureMetricsMeasurment(false, emptyList())
    }
}
