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

  /**
   * The speed of the progress in whole metres a second, which the camera report is logged with.
   */
  public int getZoomLevel() {
    return routeProgress == null ? 0 : (int) routeProgress.getSpeed();
  }
}
