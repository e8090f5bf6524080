package routing;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told when the user picks another of the routes shown on the map.
 */
public interface RouteSelectionListener {
  void onRouteSelected(DirectionsRoute route);
}
