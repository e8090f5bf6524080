/*
 * Maps each update sheet action to an analytics event. Every action except starting an update also
 * marks the update as shown through the config actor. The sheet's dismiss path calls onDismiss
 * too, so a dismissing action may record two events.
 */
package app.update

import androidx.lifecycle.ViewModel
import config.AppConfigActor
import app.core.NavigationDataSource
import javax.inject.Inject

class UpdateAppViewModel @Inject constructor(
    private val appConfigActor: AppConfigActor,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
) :
    ViewModel() {
    fun onDismiss() {
        mapAndroidAnalyticsManager.trackUpdateDismissed()
        appConfigActor.markUpdateShown()
    }

    fun onCancel() {
        mapAndroidAnalyticsManager.trackUpdateCancelled()
        appConfigActor.markUpdateShown()
    }

    fun onUpdate() {
        mapAndroidAnalyticsManager.trackUpdateStarted()
    }

    fun onUpdateLater() {
        mapAndroidAnalyticsManager.trackUpdateLaterClicked()
        appConfigActor.markUpdateShown()
    }
}
