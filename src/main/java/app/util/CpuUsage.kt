/*
 * Holds one CPU usage snapshot: core count, clock speed, CPU and process time, and average usage
 * figures.
 */
package app.util

data class CpuUsage(
        val numCores: Long,
        val clockSpeedHz: Long,
        val cpuTimeSec: Long,
        val processTimeSec: Double,
        val avgUsagePercent: Double,
        val relAvgUsagePercent: Double
)
