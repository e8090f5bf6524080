package voice

import app.core.StoreListener
import app.store2.OffRouteStateHolder
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity

/**
 * Silences the voice once a reroute is requested, so no instruction of the route being left is
 * finished.
 */
class OffRouteListener(
    private val offRouteStateHolder: OffRouteStateHolder,
    private val navigationSession: NavigationSession
) : StoreListener {

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == 8100 && storeChangeEvent.type == 1 &&
            offRouteStateHolder.state.offRouteResult is NavigationOffRouteResultEntity.Requesting
        ) {
            navigationSession.silence()
        }
    }
}
