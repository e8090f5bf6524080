package speedinfo;

import app.navigation.progress.RouteProgress;

/**
 * The accuracy (whole metres) of the last fix, with the route progress it came with.
 */
public class LocationAccuracy {

  private final int threshold;
  private final RouteProgress routeProgress;

  public LocationAccuracy(int threshold, RouteProgress routeProgress) {
    this.threshold = threshold;
    this.routeProgress = routeProgress;
  }

  public int getThreshold() {
    return threshold;
  }

  public RouteProgress getRouteProgress() {
    return routeProgress;
  }
}
