/*
 * Models what the faster-route alert should show: nothing, or a candidate route alongside current
 * route progress.
 */
package ir.obredex.navigation.ui.fasterroute

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

sealed class FasterRouteAlertState {

  object Dismissed : FasterRouteAlertState()

  class NewRoute(
    val currentRoute: RouteProgressEntity,
    val newRoute: DirectionsRoute
  ) : FasterRouteAlertState()
}
