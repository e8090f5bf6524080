/*
 * Immutable snapshot of a user's progress along a whole directions route, built through an
 * AutoValue builder. The builder's build method stamps the current time and looks up the current
 * leg from the route and the leg index. It then packs the step and leg values into a nested
 * SnappedLocation before finishing the value. Remaining distance, remaining duration, the fraction
 * and the remaining leg count are not stored; each is recomputed on every call from the route and
 * the distance traveled.
 */
package app.navigation.progress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;

import java.time.Instant;
import java.util.List;

import nav.snap.SnapValidation;

@AutoValue
public abstract class RouteProgress {
  @Nullable
  public abstract WayId getWayId();
  @Nullable
  public abstract WayName getWayName();
  /** Distance travelled along the route. */
  public abstract double getDistanceTraveled();
  @Nullable public abstract LegStep getCurrentStep();

  @Nullable
  public abstract TrafficJamProgress getPreviousStep();

  @Nullable
  public abstract TrafficJamProgress getUpcomingStep();

  /**
   * Build always sets this from the nested SnappedLocation builder, and callers cannot supply it,
   * because its setter is package-private.
   */
  @Nullable
  public abstract SnappedLocation getLegProgress();

  /** Index of the current leg the user is traversing. */
  public abstract int getLegIndex();
  @NonNull
  public abstract DirectionsRoute getRoute();

  public abstract double getSpeed();

  @NonNull
  public abstract RouteState getRouteState();
  @Nullable
  public abstract SnapValidation getLocation();

  public abstract List<Point> getStepPoints();

  /**
   * Package-private, like getLegDuration and getLegDistance; the same values are also copied into
   * getLegProgress when the value is built.
   */
  abstract int getStepIndex();
  @Nullable
  public abstract VoiceInstructions getVoiceInstructions();
  @Nullable
  public abstract BannerInstructions getBannerInstructions();

  abstract double getLegDuration();

  abstract double getLegDistance();

  public abstract List<Point> getUpcomingPoints();

  @Nullable
  public abstract List<LaneInstruction> getLanes();

  public abstract boolean isComplete();
  @NonNull
  public abstract Geometry getGeometry();

  public abstract List<Point> getRouteCoordinates();

  public abstract List<Point> getIntersectionPoints();

  public abstract Instant getTimestamp();

  public static Builder newBuilder() {
    return new AutoValue_RouteProgress.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    abstract RouteProgress buildValue();

    abstract Builder setLegProgress(SnappedLocation progress);

    public abstract Builder setCurrentStep(@NonNull LegStep step);

    abstract LegStep getCurrentStep();

    public abstract Builder setLegDistance(double distance);

    abstract int getStepIndex();

    public abstract Builder setStepPoints(List<Point> points);

    abstract List<Point> getStepPoints();

    abstract DirectionsRoute getRoute();
    abstract double getLegDistance();

    public abstract Builder setVoiceInstructions(@Nullable VoiceInstructions instructions);
    public abstract Builder setBannerInstructions(@Nullable BannerInstructions instructions);

    public abstract Builder setLegDuration(double duration);

    abstract List<Point> getUpcomingPoints();

    public abstract Builder setUpcomingPoints(List<Point> points);

    abstract double getLegDuration();

    abstract double getDistanceTraveled();

    abstract int getLegIndex();

    public abstract Builder setStepIndex(int stepIndex);
    public abstract Builder setWayId(@Nullable WayId wayId);
    public abstract Builder setWayName(@Nullable WayName wayName);
    public abstract Builder setRouteState(@NonNull RouteState state);
    public abstract Builder setRoute(@NonNull DirectionsRoute route);
    public abstract Builder setPreviousStep(@Nullable TrafficJamProgress previousStep);
    public abstract Builder setUpcomingStep(@Nullable TrafficJamProgress upcomingStep);
    public abstract Builder setLocation(SnapValidation location);
    public abstract Builder setSpeed(double speed);
    public abstract Builder setDistanceTraveled(double distance);
    public abstract Builder setLegIndex(int legIndex);
    public abstract Builder setRouteCoordinates(List<Point> routeCoordinates);
    public abstract Builder setIntersectionPoints(List<Point> intersectionPoints);

    public abstract Builder setLanes(@Nullable List<LaneInstruction> lanes);

    public abstract Builder setTimestamp(Instant timestamp);

    public abstract Builder setComplete(boolean isLegComplete);

    public RouteProgress build() {
      // Overwrites any earlier setTimestamp call, so every built value carries the time it was
      // built.
      setTimestamp(Instant.now());
      DirectionsRoute route = getRoute();
      // The route and leg index must already be set, and the index must fall inside route.legs(),
      // because the AutoValue builder getters throw for unset properties.
      RouteLeg leg = route.legs().get(getLegIndex());
      // Every value copied here must already be set on this builder, since each getter is read
      // before buildValue runs; the nested result is what getLegProgress later returns.
      setLegProgress(SnappedLocation.newBuilder()
          .setRouteLeg(leg)
          .setCurrentStep(getCurrentStep())
          .setStepIndex(getStepIndex())
          .setLegDuration(getLegDuration())
          .setDistanceTraveled(getDistanceTraveled())
          .setLegDistance(getLegDistance())
          .setUpcomingPoints(getUpcomingPoints())
          .setStepPoints(getStepPoints())
          .build());
      // Runs only after the timestamp has been set, which buildValue requires as a non-nullable
      // property.
      return buildValue();
    }
  }

  /**
   * Total distance remaining in the trip in meters.
   *
   * @return double, in meters, the total trip distance remaining at the current time.
   */
  /**
   * The route this progress is along, under the name the off-route request reads it by.
   */
  public DirectionsRoute directionsRoute() {
    return getRoute();
  }

  /**
   * Route distance minus distance traveled, clamped at zero: a 1000 m route with 1200 m traveled
   * gives 0.
   */
  public double getRemainingDistance() {
    double remaining = getRoute().distance() - getDistanceTraveled();
    if (remaining < 0) {
      remaining = 0;
    }
    return remaining;
  }

  /**
   * Route duration scaled by one minus {@link #getFractionTraveled()}.
   */
  public double getRemainingDuration() {
    // Example: a 1000 m route with 250 m traveled makes getFractionTraveled 0.75, so a 600 s route
    // gives 0.25 × 600 = 150 s. A zero-distance route makes the fraction 1 and the result 0 s.
    return (1 - getFractionTraveled()) * getRoute().duration();
  }

  /**
   * Returns the current leg the user is traversing.
   *
   * @return current leg
   */
  public RouteLeg getCurrentLeg() {
    // Same lookup as build, so the leg index must lie inside route.legs().
    return getRoute().legs().get(getLegIndex());
  }

  /**
   * Ratio of the remaining distance to the route distance.
   *
   * @return float, the remaining share of the route, or 1 when the route has no distance.
   */
  public float getFractionTraveled() {
    // A zero or negative route distance skips the division and returns 1, which avoids dividing by
    // zero.
    if (getRoute().distance() > 0) {
      double fraction = getRemainingDistance() / getRoute().distance();
      return (float) fraction;
    }
    return 1f;
  }

  /**
   * Number of legs remaining until the user gets to their final destination.
   *
   * @return integer value, indicating the number of legs remaining on the trip.
   */
  public int getRemainingLegCount() {
    // Counts the current leg too: three legs at index 0 give 3, and at index 2 give 1.
    return getRoute().legs().size() - getLegIndex();
  }

}
