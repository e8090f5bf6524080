package app.store

import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

/**
 * Immutable state, changed through copy(): the connection, and the areas whose roads are stored
 * for routing offline. It starts disconnected with no areas.
 */
data class OfflineRoutingState(
    val connectivityState: ConnectivityStateEntity = ConnectivityStateEntity.getDisconnectedState(),
    val areas: List<OfflineNavigationAreaEntity> = emptyList()
)
