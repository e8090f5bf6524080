package ir.obredex.domain.entity

import java.util.Date

/**
 * One past navigation, keyed by its session. hiddenBySystem and state are kept in memory only:
 * hiddenBySystem hides the entry after the system ended the navigation, and state holds the route
 * loaded to its destination.
 */
data class NavigationHistoryEntity(
    val session: String,
    val progress: Int,
    val destinationLatLng: LatLngEntity,
    val address: String?,
    val isReported: Boolean,
    val eta: Date,
    val updateAt: Date,
    val appSession: String,
    val isConsumed: Boolean,
    val fullAddress: String?,
    val title: String?,
    val pinned: Boolean,
    val pinnedAt: Date,
    val isOnlineTaxi: Boolean,
    val hiddenBySystem: Boolean = false,
    val state: NavigationRouteDataState = NavigationRouteDataState.RouteLoading
) {
    /**
     * Seconds the loaded route takes, 0.0 while no route is ready.
     */
    val duration: Double
        get() = (state as? NavigationRouteDataState.RouteReady)?.directionsRoute?.duration() ?: 0.0

    /**
     * The roads the loaded route goes by, null while no route is ready.
     */
    val path: String?
        get() = (state as? NavigationRouteDataState.RouteReady)?.directionsRoute?.legs()
            ?.firstOrNull()?.summary()

    /**
     * The title when there is one, else the short address.
     */
    val showingTitle: String?
        get() = title ?: address
}
