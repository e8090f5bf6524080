/*
 * Records the latest navigation progress and the latest failed or skipped location update from
 * dispatched actions, each in its own state field with its own notifyChange code.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationProgressTracker
import app.core.StoreDispatcher
import app.store.NavigationProgressStoreState
import ir.obredex.domain.entity.navigation.NavigationProgressEntity

class NavigationProgressStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 8000),
    NavigationProgressStateHolder {
    override var state: NavigationProgressStoreState = NavigationProgressStoreState()
        private set

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_PROGRESS_CHANGED" -> {
                // A payload of another type throws ClassCastException.
                state = state.copy(
                    navigationProgress = action.payload as NavigationProgressEntity
                )
                notifyChange(1)
            }
            "ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_FAILED" -> {
                // Each branch replaces only one field, so a failed or skipped result stays in
                // state after later progress changes until another of its kind arrives.
                state = state.copy(
                    locationUpdateFailed = action.payload as NavigationProgressTracker.LocationUpdateResult.LocationUpdateFailed
                )
                notifyChange(3)
            }
            "ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_SKIPPED" -> {
                state = state.copy(
                    locationUpdateSkipped = action.payload as NavigationProgressTracker.LocationUpdateResult.LocationUpdateSkipped
                )
                notifyChange(2)
            }
        }

    }
}
