/*
 * Keeps the current route in step with the RouteEngine. The constructor registers this object as
 * the engine's listener. onResponse picks one route from each non-empty response with
 * RouteSelector, and setRoute records it and hands it to the RouteCallback; onFailure passes the
 * error message on instead. restoreRoute seeds the engine's navigation options and the route from
 * saved view options without a request.
 */
package ir.obredex.navigation.ui;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.RouteSource;

import app.navigation.progress.RouteProgress;
import app.util.BoundedList;
import engine.RouteEngine;
import routing.RouteEngineListener;

/**
 * Receives the routes returned by the {@link RouteEngine}, selects one of them and forwards it
 * to the {@link RouteCallback}.
 */
class RouteController implements RouteEngineListener {
  /**
   * Created with a bound of 10; updateLocation appends each location at the end.
   */
  private final BoundedList<Location> locationHistory = new BoundedList<>(10);

  private final RouteEngine routeEngine;
  private final NavigationHelper stateListener;
  private final RouteCallback routeCallback;

  private final RouteSelector routeSelector;

  /**
   * Last route passed to setRoute; while null, RouteSelector takes the first route of a response
   * instead of comparing.
   */
  private DirectionsRoute currentRoute;
  private RouteOptions routeOptions;
  private RouteSource routeSource;
  private Location lastLocation;

  RouteController(RouteEngine routeEngine, NavigationHelper stateListener, RouteCallback routeCallback) {
    this.routeEngine = routeEngine;
    this.stateListener = stateListener;
    this.routeCallback = routeCallback;

    routeSelector = new RouteSelector();
    // Registered before any request is made, so onResponse and onFailure reach this controller
    // from the first reply.
    routeEngine.addListener(this);
  }

  void cancelRouteRequest() {
    routeEngine.cancel();
  }

  void restoreRoute(NavigationViewOptions options) {
    restoreFromState(options);
  }

  void stopNavigation() {
    cancelRouteRequest();
    routeEngine.stop();
  }

  public void updateLocation(Location location) {
    lastLocation = location;
    locationHistory.addLast(location);
  }

  /**
   * gets called when the routes returned and finished processing them
   */
  void onRoutesFinished() {
  }

  /**
   * currentRoute is updated before the callback runs, so a response handled later is compared
   * against this route.
   */
  void setRoute(DirectionsRoute route) {
    currentRoute = route;
    routeCallback.onRoute(route);
  }

  void setRouteSource(RouteSource routeSource) {
    this.routeSource = routeSource;
    routeEngine.setRouteSource(routeSource);
  }

  private void setRouteOptions(RouteOptions routeOptions) {
    this.routeOptions = routeOptions;
  }

  /**
   * options.getRoute() must be non-null because routeOptions() is called on it directly; engine
   * options are set before the route is forwarded.
   */
  private void restoreFromState(NavigationViewOptions options) {
    routeEngine.setNavigationOptions(options.getNavigationOptions());
    DirectionsRoute route = options.getRoute();
    setRouteOptions(route.routeOptions());
    setRoute(route);
  }

  private boolean hasRoutes(DirectionsResponse response) {
    return response != null && !response.routes().isEmpty();
  }

  void notifyError(String message) {
    routeCallback.onError(message);
  }

  @Override
  public void onResponse(DirectionsResponse response, RouteProgress progress) {

    // A null or empty response skips selection and leaves currentRoute unchanged, but
    // onRoutesFinished still runs.
    if (hasRoutes(response)) {
      DirectionsRoute route = routeSelector.selectRoute(response, currentRoute);
      if (route != null) {
        this.setRoute(route);
      }
    }

    onRoutesFinished();
  }

  @Override
  public void onFailure(Throwable throwable) {
    // getMessage may return null, which is passed to onError unchanged.
    notifyError(throwable.getMessage());
    onRoutesFinished();
  }
}
