package ir.obredex.presentation.routing.maproute;

import app.core.NavigationDataSource;

import routing.RouteSelectionListener;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Picks the route whose line is nearest to the clicked point and makes it primary.
 */
class RouteMapClickListener implements MapboxMap.OnMapClickListener {

  private boolean clickEnabled;
  private RouteSelectionListener routeSelectionListener;
  private NavigationDataSource tracker;
  private final PreviewRouteManager routeManager;

  RouteMapClickListener(PreviewRouteManager routeManager,
                        NavigationDataSource tracker) {
    this.clickEnabled = true;
    this.routeManager = routeManager;
    this.tracker = tracker;
  }

  /**
   * Puts the distance from the clicked point to each route line, along with its route,
   * into the given map.
   *
   * @param directionsRouteLineStringHashMap hashMap consisting of a route line (key) and the
   *                                         associated Directions route (value)
   */
  private void collectDistances(HashMap<Double, DirectionsRoute> directionsRouteDistancesHashMap,
                                Point clickPoint,
                                HashMap<LineString, DirectionsRoute> directionsRouteLineStringHashMap) {
    // Iterate through each of the routes and
    // find the distance in meters from the closest point of the route to that point
    // saving the associated distance and route.
    for (LineString lineString : directionsRouteLineStringHashMap.keySet()) {
      Point closestPoint = nearestPoint(clickPoint, lineString);
      if (closestPoint == null) {
        // When routesByLine holds only the null key of a single route, no distance is collected
        // and nothing is selected.
        return;
      }

      double distance = TurfMeasurement.distance(clickPoint, closestPoint, "meters");
      // Distances are the keys, so the lowest key gives the nearest route.
      directionsRouteDistancesHashMap.put(distance, directionsRouteLineStringHashMap.get(lineString));
    }
  }

  /**
   * Select a route based on users click with map
   *
   * @param eventCoordinate           event coordinate that user selected
   * @param directionsRouteLinesHash  hashMap consisting of a route line (key) and the associated
   *                                  directions route (value)
   * @param directionsRoutes          list of the drawn {@link DirectionsRoute}s to select from
   **/
  private void selectClosestRoute(LatLng eventCoordinate,
                                  HashMap<LineString,
                                      DirectionsRoute> directionsRouteLinesHash,
                                  List<DirectionsRoute> directionsRoutes) {

    final HashMap<Double, DirectionsRoute> directionsRouteDistancesHashMap = new HashMap<>();
    final Point clickPoint = Point.fromLngLat(eventCoordinate.getLongitude(),
        eventCoordinate.getLatitude());

    // Place each route distance along with it's associated route
    // into another hashMap.
    collectDistances(directionsRouteDistancesHashMap, clickPoint, directionsRouteLinesHash);

    // Sort our routes to discover the shortest distance
    List<Double> sortedDistances = new ArrayList<>(directionsRouteDistancesHashMap.keySet());
    // For example, a click 40 m from route A and 120 m from route B sorts to [40, 120] and selects
    // A.
    Collections.sort(sortedDistances);

    // There aren't any relevant distances / routes so get out.
    if (sortedDistances.size() == 0) {
      return;
    }

    // Acquire the shortest distance and return the route associated with it.
    int clickedRouteIndex = directionsRoutes.indexOf(directionsRouteDistancesHashMap.get(sortedDistances.get(0)));
    if (clickedRouteIndex == -1) {
      return;
    }
    boolean routeChanged = routeManager.selectIndex(clickedRouteIndex);
    // The listener and tracker hear only real changes. Clicking the current primary route does
    // nothing.
    if (routeChanged && routeSelectionListener != null) {
      DirectionsRoute selected = directionsRoutes.get(clickedRouteIndex);
      routeSelectionListener.onRouteSelected(selected);
      if (null != tracker) {
        tracker.onRouteSelectionChanged("MapChange", clickedRouteIndex);
      }
    }
  }

  /**
   * This takes the clicked location and returns the closest point on the route.
   */
  private Point nearestPoint(Point fromPoint, LineString lineString) {
    if (lineString == null) {
      return null;
    }
    return (Point) TurfMisc.nearestPointOnLine(fromPoint, lineString.coordinates()).geometry();
  }

  private boolean shouldIgnoreClick(HashMap<LineString, DirectionsRoute> routesByLine) {
    return routesByLine == null
        || routesByLine.isEmpty()
        || !clickEnabled;
  }

  void setRouteSelectionListener(RouteSelectionListener listener) {
    this.routeSelectionListener = listener;
  }

  @Override
  public boolean onMapClick(LatLng point) {
    HashMap<LineString, DirectionsRoute> routesByLine = routeManager.getRoutesByLine();
    if (shouldIgnoreClick(routesByLine)) {
      return false;
    }

    List<DirectionsRoute> routes = routeManager.getRoutes();
    selectClosestRoute(point, routesByLine, routes);

    return false;
  }
}
