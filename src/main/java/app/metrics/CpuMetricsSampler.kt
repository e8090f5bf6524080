/*
 * Reports CPU usage as performance metrics when the app config holds an entry for the CPU usage
 * source. That entry controls whether sampling is on and how often it runs. No sample is taken
 * below Lollipop, or when no usage reading is available.
 */
package app.metrics

import android.os.Build
import app.maps.ElapsedTimeSource
import ir.obredex.domain.entity.config.PerformanceMetricsConfig
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import performance.metrics.PerformanceMetricsFactory
import app.store2.AppConfigProvider
import util.CpuUsageProvider

class CpuMetricsSampler(
    private val factory: PerformanceMetricsFactory,
    appConfigStore: AppConfigProvider,
    systemClockProvider: ElapsedTimeSource
) :
    PerformanceSampler(systemClockProvider) {

    /**
     * Chosen once at construction: the first config entry whose sourceName matches CPU_USAGE, or
     * null when there is no app config, no metrics list or no match.
     */
    private val config: PerformanceMetricsConfig? =
        appConfigStore.appConfig?.performanceMetricsConfig?.firstOrNull {
            it.sourceName == PerformanceMetricEntity.Source.CPU_USAGE.value
        }


    override val samplingIntervalMs: Long
        get() = config?.samplingIntervalMs?.toLong() ?: -1

    override fun collectSamples(sampleUUID: String): List<PerformanceMetricEntity> {
        return collectCpuMetrics(sampleUUID)
    }

    override val isEnabled: Boolean
        get() = (config != null) && config.enabled

    private fun collectCpuMetrics(sampleUUID: String): List<PerformanceMetricEntity> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return emptyList()
        val cpuUsage = CpuUsageProvider.cpuUsage()
        return if (cpuUsage != null)
            // The !! requires a config to exist, so samples should only be collected after
            // isEnabled has returned true.
            factory.createCpuMetrics(cpuUsage, config!!.samplingIntervalMs, sampleUUID)
        else
            listOf()
    }

    override fun stop() {
        // Nothing to stop for CPU sampling.
    }
}
