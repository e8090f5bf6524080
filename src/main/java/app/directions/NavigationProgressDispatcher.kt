/*
 * Forwards store change events to a NavigationEngine. Events from store 200 switch the engine's
 * paused flag. Events from store 8000 push the value the progress store currently holds: the
 * progress, a skipped update or a failed update. Events from any other store, and any unlisted
 * type, are ignored.
 */
package app.directions

import app.core.StoreListener
import app.store2.NavigationProgressStateHolder
import app.store2.StoreChangeEvent
import ir.obredex.navigation.core.navigation.NavigationEngine

class NavigationProgressDispatcher(
    private val mapboxNavigation: NavigationEngine,
    private val navigationProgressStore: NavigationProgressStateHolder
) : StoreListener {

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        val action = storeChangeEvent.type
        when (storeChangeEvent.storeId) {
            200 -> handleNavigation(action)
            8000 -> handleNavigationProgress(action)
        }
    }

    private fun handleNavigation(action: Int) {
        when (action) {
            // Types 22 and 23 resume and type 21 pauses; any other type leaves the engine as it
            // is.
            22, 23 -> mapboxNavigation.setPaused(false)
            21 -> mapboxNavigation.setPaused(true)
        }
    }

    private fun handleNavigationProgress(action: Int) {
        when (action) {
            // Reads the store's state when the event arrives; if the matching field is null,
            // nothing is sent to the engine.
            1 ->
                navigationProgressStore.state.navigationProgress?.let {
                    mapboxNavigation.updateProgress(it)
                }

            2 ->
                navigationProgressStore.state.locationUpdateSkipped?.let {
                    mapboxNavigation.reportLocationSkipped(it)
                }

            3 ->
                navigationProgressStore.state.locationUpdateFailed?.let {
                    mapboxNavigation.reportLocationFailure(it)
                }
        }
    }
}
