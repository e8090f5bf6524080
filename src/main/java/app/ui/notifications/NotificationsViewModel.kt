/*
 * Holds the notification list for the notifications screen and forwards user actions. On creation
 * it registers with flux as a store listener and asks for a load. When a change event matches the
 * checked store id and has the saved, deleted or loaded type, it copies
 * notificationStore.notifications into the LiveData. onCleared removes the listener and disposes
 * pending deep link work.
 */
package app.ui.notifications

import io.reactivex.disposables.CompositeDisposable
import app.notifications.actions.NotificationActionCreator
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AnalyticsManager
import app.core.StoreListener
import app.deeplink3.DeepLinkParser
import app.component.AppAccessors
import deeplink.DeepLinkHandler
import ir.obredex.domain.entity.NotificationDataEntity
import app.store2.NotificationsContract
import app.store2.StoreChangeEvent

class NotificationsViewModel(
    private val flux: AppAccessors,
    private val notificationStore: NotificationsContract,
    private val analyticsManager: AnalyticsManager,
    private val notificationActor: NotificationActionCreator,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActor: DeepLinkHandler
) : ViewModel(), StoreListener {

    /**
     * Collects the subscriptions the deep link handler makes, so onCleared can dispose them
     * together.
     */
    private val deepLinkCallback = CompositeDisposable()

    private val mutableNotifications = MutableLiveData<List<NotificationDataEntity>>()
    val notifications: LiveData<List<NotificationDataEntity>> = mutableNotifications

    init {
        flux.addListener(this)
        notificationActor.loadNotifications()
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
        deepLinkCallback.dispose()
    }

    fun onScreenShown() {
        analyticsManager.trackClearNotifications()
        notificationActor.clearNotifications()
    }

    fun handleIntent(intent: Intent) {
        deepLinkActor.handleDeepLink2(deepLinkParser.parseDeepLink(intent, null), deepLinkCallback)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == NotificationsContract.timeoutMillis) refreshNotifications(storeChangeEvent.type)
    }

    private fun refreshNotifications(code: Int) {
        with(NotificationsContract) {
            if (code == savedCode || code == deletedCode || code == loadedCode)
                // setValue must run on the main thread, so this relies on store change events
                // being delivered there.
                mutableNotifications.setValue(notificationStore.notifications)
        }
    }
}
