package speedinfo;

import app.navigation.progress.RouteProgress;

/**
 * The speed (whole km/h) of the last fix, with the route progress it came with.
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

  /**
   * The progress's speed slot (the route progress factory puts the leg's distance left there),
   * which the camera report is logged with.
   */
  public int getZoomLevel() {
    return routeProgress == null ? 0 : (int) routeProgress.getSpeed();
  }
}
