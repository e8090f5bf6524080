package search

import action.StoreAction
import app.action.BaseActor
import app.core.StoreDispatcher
import ir.obredex.domain.entity.LatLngEntity

/**
 * Sends on, after a login, what the home map had waiting: a location picked on the map, or the
 * path of a business dashboard deep link, which opens the business dashboard.
 */
class RouteSearchActor(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    fun onLocationPicked(latLngEntity: LatLngEntity?) {
        dispatch(StoreAction("ACTION_ROUTE_SEARCH_LOCATION_PICKED", latLngEntity))
    }

    fun openPath(path: String?) {
        dispatch(StoreAction("ACTION_OPEN_BUSINESS_DASHBOARD", path))
    }
}
