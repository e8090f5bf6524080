/*
 * Receives the result of a route refresh request: a fetched route is applied to the engine as a
 * fresh route and announced, then the controller's refresh time and refreshing flag are updated;
 * an error is logged and ends the refresh the same way.
 */
package ir.obredex.navigation.core.navigation;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import java.util.Date;

import app.directions.RouteError;
import app.directions.RouteListener;
import app.directions.RouteMode;
import app.util.AppLogger;
import logging.Logger;

class RouteRefreshCallback implements RouteListener {

  private final NavigationEngine engine;
  private final RouteRefreshController controller;

  RouteRefreshCallback(NavigationEngine mapboxNavigation, RouteRefreshController controller) {
    this.engine = mapboxNavigation;
    this.controller = controller;
  }

  @Override
  public void onRouteFetched(DirectionsRoute route, int version) {
    // A route arriving during the interaction cooldown is discarded. The refreshing flag is
    // cleared so later refreshes can start; the refresh time is left unchanged.
    if (controller.isInteractionCooldown()) {
      controller.setRefreshing(false);
      return;
    }
    // The version from the fetch is passed to both the update and the notification.
    engine.updateRoute(route, RouteMode.FRESH_ROUTE, version);
    engine.notifyRouteRefreshed(route, version);
    controller.setLastRefreshTime(new Date());
    controller.setRefreshing(false);
  }

  @Override
  public void onError(RouteError error) {
    // The refresh time is stamped on error too, so shouldRefresh waits a full interval before
    // trying again.
    Logger.log(error.getMessage());
    controller.setRefreshing(false);
    controller.setLastRefreshTime(new Date());
    AppLogger.getInstance().error("refreshError:%s", error.getMessage());
  }
}
