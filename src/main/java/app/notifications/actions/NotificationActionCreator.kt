/*
 * Turns notification requests into store actions. Each public method either dispatches an action
 * directly or calls the repository and dispatches the result on success. Errors from the
 * repository streams are only logged, so no action reaches the store when loading or marking a
 * notification fails.
 */
package app.notifications.actions

import app.action.BaseActor
import app.action.BaladAction
import app.core.NotificationRepository
import app.core.StoreDispatcher
import logging.Logger
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationActionCreator(
  dispatcher: StoreDispatcher,
  private val notificationRepository: NotificationRepository
) : BaseActor(dispatcher) {

  fun clearNotifications() {
    notificationRepository.clearNotifications()
    // Dispatched right after the repository call returns, with no payload, so listeners learn of
    // the clearing only from the action type.
    dispatch(BaladAction("ACTION_NOTIFICATIONS_DELETED", null))
  }

  fun loadNotifications() {
    notificationRepository.getNotifications()
      .subscribe({
        dispatchLoadedNotifications(it)
      }, {
        Logger.log(it)
      })
  }

  fun openNotifications() {
    dispatch(BaladAction("ACTION_NOTIFICATIONS_OPEN", null))
  }

  fun saveNotification(notification: NotificationDataEntity) {
    notificationRepository.markNotificationRead(notification).subscribe({
      dispatchSaveNotification(it)
    }, {
      Logger.log(it)
    })
  }

  private fun dispatchLoadedNotifications(notifications: List<NotificationDataEntity>) {
    dispatch(BaladAction("ACTION_NOTIFICATION_LOADED", notifications))
  }

  private fun dispatchSaveNotification(notification: NotificationDataEntity) {
    dispatch(BaladAction("ACTION_NOTIFICATION_SAVED", notification))
  }
}
