package ir.obredex.navigation.core.navigation;

import app.navigation.progress.LegState;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.List;

/**
 * Distances and step geometry of a route for {@link RouteProgressFactory}.
 */
final class RouteGeometry {

  private RouteGeometry() {
  }

  /**
   * Distance left on the route: what is left on the current leg plus the length of every later
   * leg.
   */
  static double calculateLegDistanceRemaining(double legDistanceRemaining, int legIndex,
                                              DirectionsRoute route) {
    double remaining = legDistanceRemaining;
    List<RouteLeg> legs = route.legs();
    if (legs != null) {
      for (int i = legIndex + 1; i < legs.size(); i++) {
        Double distance = legs.get(i).distance();
        remaining += distance != null ? distance : 0;
      }
    }
    return remaining;
  }

  /**
   * Starts a new state on another leg; on the same leg keeps the smaller distance left.
   */
  static LegState updateLegState(LegState previous, RouteLeg currentLeg, double distanceRemaining) {
    if (previous == null || previous.getLeg() != currentLeg) {
      return new LegState(currentLeg, distanceRemaining);
    }
    return new LegState(currentLeg, Math.min(previous.getDistanceRemaining(), distanceRemaining));
  }

  /**
   * The points of the step at the given indices. An index out of range, or a step without
   * geometry, gives the fallback points instead.
   */
  static List<Point> findStepPoints(DirectionsRoute route, List<Point> fallback, int legIndex,
                                    int stepIndex) {
    List<RouteLeg> legs = route.legs();
    if (legs == null || legIndex < 0 || legIndex >= legs.size()) {
      return fallback;
    }
    List<LegStep> steps = legs.get(legIndex).steps();
    if (steps == null || stepIndex < 0 || stepIndex >= steps.size()) {
      return fallback;
    }
    String geometry = steps.get(stepIndex).geometry();
    if (geometry == null) {
      return fallback;
    }
    int precision = route.routeOptions() != null
        && DirectionsCriteria.GEOMETRY_POLYLINE.equals(route.routeOptions().geometries())
        ? Constants.PRECISION_5 : Constants.PRECISION_6;
    return PolylineUtils.decode(geometry, precision);
  }
}
