package app.core

import ir.obredex.domain.entity.NotificationDataEntity
import io.reactivex.Single

interface NotificationRepository {
    fun markNotificationRead(notification: NotificationDataEntity): Single<NotificationDataEntity>
    fun getNotifications(): Single<List<NotificationDataEntity>>
    /**
     * Returns nothing, unlike the other members, which return Single.
     */
    fun clearNotifications()
}
