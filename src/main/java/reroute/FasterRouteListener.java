package reroute;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told when the navigation engine finds a route faster than the one being driven.
 */
public interface FasterRouteListener {
  void onFasterRoute(DirectionsRoute directionsRoute);
}
