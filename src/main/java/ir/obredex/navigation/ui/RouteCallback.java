package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told of the route that the route controller fetched, or of why none came.
 */
interface RouteCallback {
  void onRoute(DirectionsRoute route);

  void onError(String message);
}
