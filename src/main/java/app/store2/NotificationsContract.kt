/*
 * Exposes the notification list. Through public getters over private constants, it also exposes
 * the change codes NotificationsStore sends (saved 1, loaded 2, deleted 3) and that store's
 * BaseStore argument.
 */
package app.store2

import ir.obredex.domain.entity.NotificationDataEntity

interface NotificationsContract {

  val notifications: List<NotificationDataEntity>

  companion object {
    private val TIMEOUT_MILLIS = 5500
    private val SAVED_CODE = 1
    private val LOADED_CODE = 2
    private val DELETED_CODE = 3

    val savedCode: Int get() = SAVED_CODE
    val deletedCode: Int get() = DELETED_CODE
    val loadedCode: Int get() = LOADED_CODE

    val timeoutMillis: Int get() = TIMEOUT_MILLIS
  }
}
