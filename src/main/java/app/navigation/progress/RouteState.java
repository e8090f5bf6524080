package app.navigation.progress;

/** Possible states/phase where the user could be on their trip. */
public enum RouteState {
  ROUTE_INVALID,
  ROUTE_INITIALIZED,
  ROUTE_ARRIVED,
  LOCATION_TRACKING,
  LOCATION_FREE_TRACKING,
  LOCATION_TRACKING_NORTH,
  LOCATION_STALE;

  /**
   * True only for the two tracking modes and ROUTE_ARRIVED; free tracking and stale locations
   * return false.
   */
  public boolean isSnapping() {
    return this == LOCATION_TRACKING ||
        this == LOCATION_TRACKING_NORTH ||
        this == ROUTE_ARRIVED;
  }
}
