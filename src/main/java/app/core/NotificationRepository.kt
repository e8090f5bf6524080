package app.core

import ir.obredex.domain.entity.NotificationDataEntity
import O2.s_2

interface NotificationRepository {
    fun markNotificationRead(notification: NotificationDataEntity): s_2<NotificationDataEntity>
    fun getNotifications(): s_2<List<NotificationDataEntity>>
    /**
     * Returns nothing, unlike the other members, which return s_2.
     */
    fun clearNotifications()
}
