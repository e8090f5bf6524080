package ir.obredex.domain.entity

import java.util.Date

/**
 * A navigation that has just started, to be saved in the history. id is the navigation session;
 * when it is missing the app session stands for it. duration is the route's length in seconds.
 */
data class NavigationHistorySavingEntity(
    val id: String?,
    val appSession: String,
    val destination: LatLngEntity,
    val duration: Double,
    val isOnlineTaxi: Boolean,
    val title: String?
) {
    val session: String
        get() = id ?: appSession

    val durationInSeconds: Long
        get() = duration.toLong()

    private fun etaFrom(now: Long): Date = Date(now + 1000L * durationInSeconds)

    /**
     * The same navigation started again: the stored entry gets the new arrival time and title,
     * and is active again.
     */
    fun mergeWithNavigationEntity(entity: NavigationHistoryEntity): NavigationHistoryEntity {
        val now = System.currentTimeMillis()
        return entity.copy(
            eta = etaFrom(now),
            updateAt = Date(now),
            appSession = appSession,
            isConsumed = false,
            title = title ?: entity.title,
            isOnlineTaxi = isOnlineTaxi
        )
    }

    fun toNewNavigationEntity(): NavigationHistoryEntity {
        val now = System.currentTimeMillis()
        return NavigationHistoryEntity(
            session = session,
            progress = 0,
            destinationLatLng = destination,
            address = null,
            isReported = false,
            eta = etaFrom(now),
            updateAt = Date(now),
            appSession = appSession,
            isConsumed = false,
            fullAddress = null,
            title = title,
            pinned = false,
            pinnedAt = Date(0),
            isOnlineTaxi = isOnlineTaxi
        )
    }
}
