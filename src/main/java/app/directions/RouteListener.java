package app.directions;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Told, on the main thread, how a RouteFetcher request ended: the route fetched with the index of
 * the route it replaces, or the error.
 */
public interface RouteListener {

    void onRouteFetched(DirectionsRoute route, int version);

    void onError(RouteError error);
}
