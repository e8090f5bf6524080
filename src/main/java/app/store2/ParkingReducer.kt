/*
 * Decides when to request parking during navigation and holds the outcome. Route progress updates
 * move the status to REQUESTED once the remaining distance enters the configured range and the
 * other conditions hold; retrieve actions then set SUCCEED with stops, NOT_AVAILABLE or FAILED.
 * Visibility, the online taxi flag from location deep links and list tracking are kept in the same
 * state, and a navigation reset keeps only isOnlineTaxi.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.ParkingState
import app.store.ParkingStatus
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.stop.StopEntity

class ParkingReducer(
    dispatcher: StoreDispatcher,
    private val navigationConfigProvider: NavigationConfigSource,
    private val navigationRouteStore: RoutingResultSource,
    private val analyticsManager: NavigationDataSource
) : BaseStore(dispatcher, 7900), ParkingStateHolder {

    override var state: ParkingState = ParkingState()
        private set

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_UPDATE_ROUTE_PROGRESS" -> {
                val routeProgress = action.payload as RouteProgressEntity
                val navigationSettings = navigationConfigProvider
                // All conditions must hold: alternative routes enabled, not an online taxi, the
                // route source inactive with no secondary origin, the view visible, and remaining
                // distance in (0, distanceScale]. Example: with distanceScale 1000, 800 qualifies
                // while 0 or 1200 does not.
                when {
                    navigationSettings.isAlternativeRoutesEnabled &&
                        !state.isOnlineTaxi &&
                        !navigationRouteStore.isActive &&
                        navigationRouteStore.originPointSecondary == null &&
                        state.isVisible &&
                        routeProgress.totalDistanceRemaining > 0 &&
                        routeProgress.totalDistanceRemaining <= navigationSettings.distanceScale -> {
                        when (state.status) {
                            // With stops already found, code 4 is sent again instead of a new
                            // request; any other status, including SHOWED or FAILED, sets
                            // REQUESTED and notifies with 1 on each qualifying update.
                            ParkingStatus.SUCCEED -> notifyChange(4)
                            else -> {
                                state = state.copy(status = ParkingStatus.REQUESTED)
                                notifyChange(1)
                            }
                        }
                    }
                }
            }
            "ACTION_NAVIGATION_PARKING_RETRIEVE_SUCCEED" -> {
                val stops = action.payload as List<StopEntity>?
                if (stops?.isNotEmpty() == true) {
                    state = state.copy(status = ParkingStatus.SUCCEED, stops = stops)
                    notifyChange(4)
                } else {
                    state = state.copy(status = ParkingStatus.NOT_AVAILABLE)
                }
            }
            "ACTION_NAVIGATION_PARKING_RETRIEVE_FAILED" -> {
                state = state.copy(status = ParkingStatus.FAILED)
            }
            "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED" -> {
                val isVisible = action.payload as Boolean
                state = state.copy(isVisible = isVisible)
                notifyChange(2)
            }
            "ACTION_NAVIGATION_PARKING_SHOW_LIST" -> {
                analyticsManager.trackParkingListOpened(state.stops!!.size)
                notifyChange(3)
            }
            "ACTION_LOCATION_DEEP_LINK_RECEIVE" -> {
                val deepLinkEntity = action.payload as LatLngZoomDeepLinkEntity
                state = state.copy(isOnlineTaxi = deepLinkEntity.isOnlineTaxi)
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                val isOnlineTaxi = state.isOnlineTaxi
                // isOnlineTaxi is the only field carried over the reset; every other field returns
                // to its default.
                state = ParkingState(isOnlineTaxi = isOnlineTaxi)
            }
        }
    }

    /**
     * Marks the list as shown and reports its size; stops must be non-null here, as after a
     * successful retrieve.
     */
    fun trackParkingListShown() {
        state = state.copy(status = ParkingStatus.SHOWED)
        analyticsManager.sendParkingListShown(state.stops!!.size)
    }
}
