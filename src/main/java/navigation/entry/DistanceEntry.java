package navigation.entry;

import app.navigation.progress.RouteProgress;

/**
 * Reached each time the distance left on the route drops below another whole kilometre.
 */
public class DistanceEntry extends RouteEntry {

  private static final double STEP_METERS = 1000;

  private DistanceEntry(int id) {
    super(id);
  }

  @Override
  public boolean isTriggered(RouteProgress previous, RouteProgress current) {
    // getDistanceTraveled holds the route's distance left (see AutoValue_RouteProgress).
    return Math.ceil(current.getDistanceTraveled() / STEP_METERS)
        < Math.ceil(previous.getDistanceTraveled() / STEP_METERS);
  }

  public static class Builder {
    private int id;

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public DistanceEntry build() {
      return new DistanceEntry(id);
    }
  }
}
