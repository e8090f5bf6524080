package routing;

import com.mapbox.api.directions.v5.models.DirectionsResponse;

import app.navigation.progress.RouteProgress;

/**
 * Told of the routes that a route engine fetched for a progress, or of the failure.
 */
public interface RouteEngineListener {
  void onResponse(DirectionsResponse response, RouteProgress progress);

  void onFailure(Throwable throwable);
}
