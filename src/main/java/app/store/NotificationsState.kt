package app.store

import ir.obredex.domain.entity.NotificationDataEntity

/**
 * Immutable state, changed through copy(): the notifications, newest first.
 */
data class NotificationsState(
    val notifications: List<NotificationDataEntity> = emptyList()
)
