package adapter;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteRestriction;

/**
 * One route card of the route preview: the route, its message, its formatted duration and
 * distance and the first restriction it passes through, if any.
 */
public class RouteItem {

  private final DirectionsRoute route;
  private final String message;
  private final boolean hasRestriction;
  private final String duration;
  private final String distance;
  private final boolean isLongText;
  private final RouteRestriction.Restriction restriction;

  public RouteItem(DirectionsRoute route, String message, boolean hasRestriction, String duration,
      String distance, boolean isLongText, RouteRestriction.Restriction restriction) {
    this.route = route;
    this.message = message;
    this.hasRestriction = hasRestriction;
    this.duration = duration;
    this.distance = distance;
    this.isLongText = isLongText;
    this.restriction = restriction;
  }

  public DirectionsRoute getRoute() {
    return route;
  }

  public DirectionsRoute route() {
    return route;
  }

  public String message() {
    return message;
  }

  public String duration() {
    return duration;
  }

  public String distance() {
    return distance;
  }

  public RouteRestriction.Restriction restriction() {
    return restriction;
  }
}
