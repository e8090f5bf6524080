/*
 * Keeps the notification list in NotificationsState and rebuilds it for each action. Each kind of
 * change is reported with the matching code from NotificationsContract.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.NotificationsState
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationsStore(dispatcher: StoreDispatcher) :
  BaseStore(dispatcher, NotificationsContract.timeoutMillis), NotificationsContract {

  override val notifications: List<NotificationDataEntity> get() = state.notifications

  private var state = NotificationsState()
  override fun handleAction(baladActions: BaladAction<*>) {
    when (baladActions.type) {
      "ACTION_NOTIFICATION_SAVED" -> {
        val notification = baladActions.payload as NotificationDataEntity
        // A saved notification goes to the front, so the list stays newest first: a list [b] plus
        // a saved a becomes [a, b].
        state = state.copy(notifications = listOf(notification) + state.notifications)

        notifyChange(NotificationsContract.savedCode)
      }
      "ACTION_NOTIFICATION_LOADED" -> {
        // Loading replaces the whole list rather than merging, and the element type is not checked
        // at runtime.
        val loadedNotifications = baladActions.payload as List<NotificationDataEntity>
        state = state.copy(notifications = loadedNotifications)

        notifyChange(NotificationsContract.loadedCode)
      }
      "ACTION_NOTIFICATIONS_DELETED" -> {
        state = state.copy(notifications = emptyList())
        notifyChange(NotificationsContract.deletedCode)
      }
    }
  }

}
