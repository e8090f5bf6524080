package app.navigation.progress;

import com.mapbox.api.directions.v5.models.RouteLeg;

/**
 * The leg being driven and the least distance (meters) left on it so far. A fix that falls back
 * along the leg does not raise the distance again.
 */
public final class LegState {

  private final RouteLeg leg;
  private final double distanceRemaining;

  public LegState(RouteLeg leg, double distanceRemaining) {
    this.leg = leg;
    this.distanceRemaining = distanceRemaining;
  }

  public RouteLeg getLeg() {
    return leg;
  }

  public double getDistanceRemaining() {
    return distanceRemaining;
  }
}
