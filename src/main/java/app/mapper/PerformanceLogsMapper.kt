/*
 * Converts a batch of performance metrics into a PerformanceLogsProto for upload. The batch is
 * tagged as Android and gets one PerformanceMetricProto per metric, in list order, with each
 * metric type mapped by an exhaustive when.
 */
package app.mapper

import app.protocols.performance.MetricTypeProto
import app.protocols.performance.Platform
import app.protocols.performance.PerformanceLogsProto
import app.protocols.performance.PerformanceMetricProto
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

class PerformanceLogsMapper {

    /**
     * Several proto fields take an entity field with a different name, for example bootElapsed
     * from localTimeUnix and durationMs from processId widened to Long. Edit this mapping by the
     * pairs listed here, not by matching names.
     */
    private fun toPerformanceMetricProto(entity: PerformanceMetricEntity) = PerformanceMetricProto
        .newBuilder()
        .setTimestamp(entity.systemTimeUnix)
        .setBootElapsed(entity.localTimeUnix)
        .setSource(entity.source.value)
        .setMetricType(toMetricTypeProto(entity.type))
        .setState(entity.styleId)
        .setComponent(entity.sourceName)
        .setName(entity.name)
        .setDurationMs(entity.processId.toLong())
        .setSampleCount(entity.count)
        .setMin(entity.min)
        .setMax(entity.max)
        .setMean(entity.mean)
        .setStddev(entity.stddev)
        .setMeasurementId(entity.measurementId)
        .build()

    fun toPerformanceLogsProto(logs: PerformanceLogsEntity) = PerformanceLogsProto.newBuilder()
        .setOs(Platform.ANDROID)
        .setDeviceId(logs.deviceId)
        .setAppVersion(logs.appVersion)
        .setAppSession(logs.appSession)
        .addAllMetrics(logs.metrics.map { toPerformanceMetricProto(it) })
        .build()

    /**
     * A new MetricType value fails compilation here until it is mapped.
     */
    fun toMetricTypeProto(type: PerformanceMetricEntity.MetricType) = when (type) {
        PerformanceMetricEntity.MetricType.DURATION -> MetricTypeProto.DURATION
        PerformanceMetricEntity.MetricType.COUNTER -> MetricTypeProto.COUNTER
        PerformanceMetricEntity.MetricType.GAUGE -> MetricTypeProto.GAUGE
    }

}
