package app.store

import ir.obredex.domain.entity.stop.StopEntity

/**
 * Immutable state, changed through copy(): the parkings found near the destination, whether their
 * banner may show, and whether the navigation is an online taxi ride, which gets none. status is
 * null until parkings are first asked for.
 */
data class ParkingState(
    val status: ParkingStatus? = null,
    val stops: List<StopEntity>? = null,
    val isVisible: Boolean = true,
    val isOnlineTaxi: Boolean = false
)
