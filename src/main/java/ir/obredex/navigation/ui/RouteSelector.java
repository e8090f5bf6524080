/*
 * Picks a route from a directions response. It returns null when there are no routes, and the
 * first route when there is no current route or only one candidate. Otherwise it returns the
 * candidate whose joined leg summaries give the smallest LevenshteinDistance.distance to the
 * current route's summaries. Example: distances 3, 0 and 0 for three routes select index 1, since
 * only a strictly smaller value replaces the best so far.
 */
package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteLeg;

import java.util.List;

public class RouteSelector {
  private DirectionsRoute findClosestRoute(DirectionsRoute currentRoute, List<DirectionsRoute> routes) {
    int closestRouteIndex = 0;
    int leastDistance = Integer.MAX_VALUE;

    String currentLegSummary = buildLegSummary(currentRoute);

    for (int i = 0; i < routes.size(); i++) {
      String legSummary = buildLegSummary(routes.get(i));
      int distance = LevenshteinDistance.distance(currentLegSummary, legSummary);
      if (distance < leastDistance) {
        leastDistance = distance;
        closestRouteIndex = i;
      }
    }

    return routes.get(closestRouteIndex);
  }

  private DirectionsRoute chooseRoute(List<DirectionsRoute> routes, DirectionsRoute defaultRoute,
                                      DirectionsRoute currentRoute) {
    return routes.size() > 1 ? findClosestRoute(currentRoute, routes) : defaultRoute;
  }

  private boolean isValidRoute(DirectionsRoute currentRoute) {
    return currentRoute != null;
  }

  private boolean hasRoutes(DirectionsResponse response) {
    return response != null && !response.routes().isEmpty();
  }

  /**
   * Joins leg summaries with no separator, so legs "A" and "B" give "AB", the same as a single leg
   * "AB".
   */
  private String buildLegSummary(DirectionsRoute route) {
    List<RouteLeg> legs = route.legs();
    StringBuilder result = new StringBuilder();
    for(RouteLeg leg: legs) {
      result.append(leg.summary());
    }
    return result.toString();
  }

  public DirectionsRoute selectRoute(DirectionsResponse response, DirectionsRoute currentRoute) {

    if (hasRoutes(response)) {
      List<DirectionsRoute> routes = response.routes();
      DirectionsRoute route = routes.get(0);
      if (isValidRoute(currentRoute)) {
        route = chooseRoute(routes, route, currentRoute);
      }
      return route;
    }
    return null;
  }

}
