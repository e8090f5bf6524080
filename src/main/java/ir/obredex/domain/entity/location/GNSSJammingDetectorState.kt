package ir.obredex.domain.entity.location

/**
 * IDLE: detection off; MONITOR: watching the fixes; ALERT: jamming detected (or simulated).
 */
enum class GNSSJammingDetectorState {
    IDLE,
    MONITOR,
    ALERT
}
