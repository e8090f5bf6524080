package directions;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told when the route being driven was refreshed (same route, new traffic data), with the leg
 * index it applies from.
 */
public interface RouteRefreshListener {
  void onRefresh(DirectionsRoute route, int legIndex);
}
