/*
 * Picks online or offline routing from the connectivity state and the offline navigation areas it
 * collects from actions. Areas are appended to the state as actions deliver them. notifyChange
 * fires only when connection status flips or areas arrive while offline, the only changes that can
 * alter what toRouteSource returns. toRouteSource gives an online source when connected or when no
 * areas exist; otherwise it gives the path of the first area holding both route ends, and it
 * throws when none does.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.OfflineRoutingState
import com.mapbox.api.directions.v5.models.RouteSource
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

class OfflineRoutingStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 250), RouteSourceProvider {
    private var state: OfflineRoutingState = OfflineRoutingState()

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_CONNECTIVITY_STATE_CHANGED" -> {
                val prevState = state.connectivityState.isConnected
                val newConnectivity = action.payload as ConnectivityStateEntity
                state = state.copy(connectivityState = newConnectivity)
                if (prevState != newConnectivity.isConnected)
                    notifyChange()
            }
            "ACTION_NEW_NAVIGATION_OFFLINE_ADDED" -> {
                val navigationAreaEntity = action.payload as OfflineNavigationAreaEntity
                state = state.copy(areas = state.areas + navigationAreaEntity)
                if (!state.connectivityState.isConnected)
                    notifyChange()
            }
            "ACTION_OFFLINE_PATH_RETRIEVE" -> {
                val areas = action.payload as List<OfflineNavigationAreaEntity>
                state = state.copy(areas = state.areas + areas)
                if (!state.connectivityState.isConnected)
                    notifyChange()
            }
        }
    }

    /**
     * The bounds are strict, so a point exactly on an edge counts as outside: with west 51.0 and
     * east 51.5, a longitude of 51.0 fails.
     */
    private fun isInsideArea(area: OfflineNavigationAreaEntity, latLng: LatLngEntity): Boolean {
        return latLng.longitude < area.boundingBox.east()
                && latLng.longitude > area.boundingBox.west()
                && latLng.latitude < area.boundingBox.north()
                && latLng.latitude > area.boundingBox.south()
    }


    override fun toRouteSource(routingDataWithMyLocation: RoutingDataEntity): RouteSource {
        return if (state.connectivityState.isConnected || state.areas.isEmpty())
            RouteSource.createOnlineRouteSource()
        else {
            for (area: OfflineNavigationAreaEntity in state.areas) {
                // Both route ends must be non-null, as !! throws otherwise, and the loop tries
                // areas in stored order with the first match winning.
                val originInside = isInsideArea(area, routingDataWithMyLocation.originPoint!!.latLngEntity)
                val destinationInside = isInsideArea(area, routingDataWithMyLocation.destinationPoint!!.latLngEntity)
                if (originInside && destinationInside)
                    return RouteSource.createOfflineRouteSource(area.path)
            }

            // This is reached when offline with areas that each miss at least one end, and no
            // online source is tried instead.
            throw OfflineRoutingImpossible(3)
        }
    }
}
