/*
 * Copies notification fields one to one, by position, between the app's NotificationData and the
 * domain's NotificationDataEntity, in both directions, with every value unchanged.
 */
package app.mapper

import ir.obredex.domain.entity.NotificationDataEntity
import app.model.NotificationData

class NotificationDataMapper {

    fun toNotificationDataEntity(model: NotificationData) = NotificationDataEntity(
        model.id,
        model.title,
        model.body,
        model.action,
        model.meta,
        model.imageUrl
    )

    fun toNotificationDataModel(entity: NotificationDataEntity) = NotificationData(
        entity.id,
        entity.title,
        entity.body,
        entity.action,
        entity.meta,
        entity.imageUrl
    )
}
