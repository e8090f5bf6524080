package app.navigation.progress;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.Point;

import java.util.List;

/**
 * Progress along the current leg, as {@link RouteProgress.Builder#build()} derives it. The builder
 * takes the values under the names the route progress keeps them by: the leg duration value is the
 * distance left on the leg (meters), the distance traveled value is the time left on the leg
 * (seconds), and the leg distance value is the distance left to the end of the current step.
 */
public final class SnappedLocation {

  private final RouteLeg routeLeg;
  private final LegStep currentStep;
  private final int stepIndex;
  private final double distanceRemaining;
  private final double durationRemaining;
  private final double stepDistanceRemaining;
  private final List<Point> upcomingPoints;
  private final List<Point> stepPoints;

  private SnappedLocation(Builder builder) {
    routeLeg = builder.routeLeg;
    currentStep = builder.currentStep;
    stepIndex = builder.stepIndex;
    distanceRemaining = builder.legDuration;
    durationRemaining = builder.distanceTraveled;
    stepDistanceRemaining = builder.legDistance;
    upcomingPoints = builder.upcomingPoints;
    stepPoints = builder.stepPoints;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public RouteLeg getRouteLeg() {
    return routeLeg;
  }

  public LegStep getCurrentStep() {
    return currentStep;
  }

  public int getStepIndex() {
    return stepIndex;
  }

  /** Distance left on the leg, in meters. */
  public double getDistanceRemaining() {
    return distanceRemaining;
  }

  /** Time left on the leg, in seconds. */
  public double getRemainingDuration() {
    return durationRemaining;
  }

  /**
   * Share of the leg still ahead, from 1 at its start to 0 at its end; 1 for a leg without
   * distance.
   */
  public double remainingFraction() {
    Double legDistance = routeLeg != null ? routeLeg.distance() : null;
    if (legDistance == null || legDistance <= 0) {
      return 1;
    }
    return Math.max(0, Math.min(1, distanceRemaining / legDistance));
  }

  /**
   * Progress within the current step; null while there is no current step.
   */
  public LegProgress getStepProgress() {
    if (currentStep == null) {
      return null;
    }
    return LegProgress.newBuilder()
        .setStep(currentStep)
        .setDistanceTraveled(Math.max(0, currentStep.distance() - stepDistanceRemaining))
        .build();
  }

  public List<Point> getUpcomingPoints() {
    return upcomingPoints;
  }

  public List<Point> getStepPoints() {
    return stepPoints;
  }

  public static final class Builder {
    private RouteLeg routeLeg;
    private LegStep currentStep;
    private int stepIndex;
    private double legDuration;
    private double distanceTraveled;
    private double legDistance;
    private List<Point> upcomingPoints;
    private List<Point> stepPoints;

    public Builder setRouteLeg(RouteLeg routeLeg) {
      this.routeLeg = routeLeg;
      return this;
    }

    public Builder setCurrentStep(LegStep currentStep) {
      this.currentStep = currentStep;
      return this;
    }

    public Builder setStepIndex(int stepIndex) {
      this.stepIndex = stepIndex;
      return this;
    }

    public Builder setLegDuration(double legDuration) {
      this.legDuration = legDuration;
      return this;
    }

    public Builder setDistanceTraveled(double distanceTraveled) {
      this.distanceTraveled = distanceTraveled;
      return this;
    }

    public Builder setLegDistance(double legDistance) {
      this.legDistance = legDistance;
      return this;
    }

    public Builder setUpcomingPoints(List<Point> upcomingPoints) {
      this.upcomingPoints = upcomingPoints;
      return this;
    }

    public Builder setStepPoints(List<Point> stepPoints) {
      this.stepPoints = stepPoints;
      return this;
    }

    public SnappedLocation build() {
      return new SnappedLocation(this);
    }
  }
}
