package ir.obredex.domain.entity

import java.util.Date

/**
 * One past navigation, keyed by its session. hiddenBySystem is kept in memory only: it hides the
 * entry after the system ended the navigation, and is not stored.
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
    val hiddenBySystem: Boolean = false
) {
    /**
     * The title when there is one, else the short address.
     */
    val showingTitle: String?
        get() = title ?: address
}
