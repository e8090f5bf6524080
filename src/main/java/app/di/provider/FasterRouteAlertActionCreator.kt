/*
 * Turns faster-route alert requests into store actions sent through the dispatcher given to
 * BaseActor.
 */
package app.di.provider

import app.action.BaseActor
import action.StoreAction
import app.core.StoreDispatcher
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class FasterRouteAlertActionCreator(
    dispatcher: StoreDispatcher
) : BaseActor(dispatcher) {

    fun hideFasterRouteAlert(canceled: Boolean) {
        dispatch(StoreAction("ACTION_FASTER_ROUTE_ALERT_HIDE", canceled))
    }

    fun showFasterRouteAlert(currentRoute: RouteProgressEntity, newRoute: DirectionsRoute) {
        // Both routes travel as one Pair payload, current progress first.
        dispatch(StoreAction("ACTION_FASTER_ROUTE_ALERT_SHOW", currentRoute to newRoute))
    }
}
