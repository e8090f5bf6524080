/*
 * Holds one immutable snapshot of route progress and the Builder that assembles it. Setters fill
 * boxed or nullable slots on the Builder, and buildValue copies them into final fields. Unset
 * numbers become 0, an unset complete flag becomes false, and unset references stay null. Five
 * Builder getters (distance travelled, leg index, step index, leg duration and leg distance) throw
 * until their setter has run, while the other Builder getters return null. equals and hashCode
 * cover every field.
 */
package app.navigation.progress;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;

import java.time.Instant;
import java.util.List;
import java.util.Objects;

import nav.snap.SnapValidation;

/**
 * The value class behind {@link RouteProgress}, written out as the AutoValue processor would
 * generate it (no annotation processor runs in this build). The geometry has no builder setter
 * and stays null.
 */
final class AutoValue_RouteProgress extends RouteProgress {
  /**
   * Object fields hold null whenever the matching setter was never called. Nothing here checks
   * them, so readers must expect null.
   */
  private final WayId wayId;
  private final WayName wayName;
  private final double distanceTraveled;
  private final LegStep currentStep;
  private final TrafficJamProgress previousStep;
  private final TrafficJamProgress upcomingStep;
  private final SnappedLocation legProgress;
  private final int legIndex;
  private final DirectionsRoute route;
  private final double speed;
  private final RouteState routeState;
  private final SnapValidation location;
  private final List<Point> stepPoints;
  private final int stepIndex;
  private final VoiceInstructions voiceInstructions;
  private final BannerInstructions bannerInstructions;
  private final double legDuration;
  private final double legDistance;
  private final List<Point> upcomingPoints;
  private final List<LaneInstruction> lanes;
  private final boolean complete;
  private final Geometry geometry;
  private final List<Point> routeCoordinates;
  private final List<Point> intersectionPoints;
  private final Instant timestamp;

  /**
   * Reads each builder slot once. Missing Double and Integer slots become 0 and a missing complete
   * flag becomes false, so building succeeds with any set of fields, even where the builder's own
   * throwing getters would fail.
   */
  private AutoValue_RouteProgress(Builder builder) {
    this.wayId = builder.wayId;
    this.wayName = builder.wayName;
    // The progress factory hands the route's distance left to setSpeed and the leg's time left to
    // setDistanceTraveled, which only the leg progress reads (from the builder); the readers of
    // getDistanceTraveled (getRemainingDistance, the reroute input, the share of the route done)
    // take the route's distance left.
    this.distanceTraveled = builder.speed != null ? builder.speed : 0;
    this.currentStep = builder.currentStep;
    this.previousStep = builder.previousStep;
    this.upcomingStep = builder.upcomingStep;
    this.legProgress = builder.legProgress;
    // For example, a builder never given setLegIndex builds a value whose getLegIndex returns 0,
    // while calling the builder's getLegIndex first throws IllegalStateException.
    this.legIndex = builder.legIndex != null ? builder.legIndex : 0;
    this.route = builder.route;
    // Reads the same builder slot as distanceTraveled above, so getSpeed and getDistanceTraveled
    // always return the same number. With setSpeed(1200) both give 1200.0, and with no setSpeed
    // call both give 0.
    this.speed = builder.speed != null ? builder.speed : 0;
    this.routeState = builder.routeState;
    this.location = builder.location;
    // The point and lane lists are stored as the builder received them, not copied. A list that
    // changes after building changes what this value returns and how it compares and hashes.
    this.stepPoints = builder.stepPoints;
    this.stepIndex = builder.stepIndex != null ? builder.stepIndex : 0;
    this.voiceInstructions = builder.voiceInstructions;
    this.bannerInstructions = builder.bannerInstructions;
    this.legDuration = builder.legDuration != null ? builder.legDuration : 0;
    this.legDistance = builder.legDistance != null ? builder.legDistance : 0;
    this.upcomingPoints = builder.upcomingPoints;
    this.lanes = builder.lanes;
    this.complete = builder.complete != null ? builder.complete : false;
    this.geometry = builder.geometry;
    this.routeCoordinates = builder.routeCoordinates;
    this.intersectionPoints = builder.intersectionPoints;
    this.timestamp = builder.timestamp;
  }

  @Override
  public WayId getWayId() {
    return wayId;
  }

  @Override
  public WayName getWayName() {
    return wayName;
  }

  @Override
  public double getDistanceTraveled() {
    return distanceTraveled;
  }

  @Override
  public LegStep getCurrentStep() {
    return currentStep;
  }

  @Override
  public TrafficJamProgress getPreviousStep() {
    return previousStep;
  }

  @Override
  public TrafficJamProgress getUpcomingStep() {
    return upcomingStep;
  }

  @Override
  public SnappedLocation getLegProgress() {
    return legProgress;
  }

  @Override
  public int getLegIndex() {
    return legIndex;
  }

  @Override
  public DirectionsRoute getRoute() {
    return route;
  }

  @Override
  public double getSpeed() {
    return speed;
  }

  @Override
  public RouteState getRouteState() {
    return routeState;
  }

  @Override
  public SnapValidation getLocation() {
    return location;
  }

  @Override
  public List<Point> getStepPoints() {
    return stepPoints;
  }

  /**
   * getStepIndex, getLegDuration and getLegDistance are package-private, so only code in this
   * package can read these three values.
   */
  @Override
  int getStepIndex() {
    return stepIndex;
  }

  @Override
  public VoiceInstructions getVoiceInstructions() {
    return voiceInstructions;
  }

  @Override
  public BannerInstructions getBannerInstructions() {
    return bannerInstructions;
  }

  @Override
  double getLegDuration() {
    return legDuration;
  }

  @Override
  double getLegDistance() {
    return legDistance;
  }

  @Override
  public List<Point> getUpcomingPoints() {
    return upcomingPoints;
  }

  @Override
  public List<LaneInstruction> getLanes() {
    return lanes;
  }

  @Override
  public boolean isComplete() {
    return complete;
  }

  @Override
  public Geometry getGeometry() {
    return geometry;
  }

  /**
   * GeoPointExtractor returns null for both a null and an empty list here.
   */
  @Override
  public List<Point> getRouteCoordinates() {
    return routeCoordinates;
  }

  @Override
  public List<Point> getIntersectionPoints() {
    return intersectionPoints;
  }

  /**
   * Null when the builder never received setTimestamp.
   */
  @Override
  public Instant getTimestamp() {
    return timestamp;
  }

  /**
   * Only another AutoValue_RouteProgress can be equal, because the check is on this class rather
   * than on RouteProgress. A different RouteProgress subclass with identical values compares
   * unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AutoValue_RouteProgress)) {
      return false;
    }
    AutoValue_RouteProgress that = (AutoValue_RouteProgress) o;
    // The double fields go through Double.compare, so two NaN values count as equal while 0.0 and
    // -0.0 do not. This matches how the boxed Doubles in hashCode compare.
    return Objects.equals(wayId, that.wayId) &&
        Objects.equals(wayName, that.wayName) &&
        Double.compare(distanceTraveled, that.distanceTraveled) == 0 &&
        Objects.equals(currentStep, that.currentStep) &&
        Objects.equals(previousStep, that.previousStep) &&
        Objects.equals(upcomingStep, that.upcomingStep) &&
        Objects.equals(legProgress, that.legProgress) &&
        legIndex == that.legIndex &&
        Objects.equals(route, that.route) &&
        Double.compare(speed, that.speed) == 0 &&
        Objects.equals(routeState, that.routeState) &&
        Objects.equals(location, that.location) &&
        Objects.equals(stepPoints, that.stepPoints) &&
        stepIndex == that.stepIndex &&
        Objects.equals(voiceInstructions, that.voiceInstructions) &&
        Objects.equals(bannerInstructions, that.bannerInstructions) &&
        Double.compare(legDuration, that.legDuration) == 0 &&
        Double.compare(legDistance, that.legDistance) == 0 &&
        Objects.equals(upcomingPoints, that.upcomingPoints) &&
        Objects.equals(lanes, that.lanes) &&
        complete == that.complete &&
        Objects.equals(geometry, that.geometry) &&
        Objects.equals(routeCoordinates, that.routeCoordinates) &&
        Objects.equals(intersectionPoints, that.intersectionPoints) &&
        Objects.equals(timestamp, that.timestamp);
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the primitives, so each call allocates. Equal values give equal hashes
    // because both methods cover the same 25 fields.
    return Objects.hash(wayId, wayName, distanceTraveled, currentStep, previousStep, upcomingStep, legProgress, legIndex, route, speed, routeState, location, stepPoints, stepIndex, voiceInstructions, bannerInstructions, legDuration, legDistance, upcomingPoints, lanes, complete, geometry, routeCoordinates, intersectionPoints, timestamp);
  }

  /**
   * Nullable boxed slots mark the properties that were never set. The builder keeps its slots
   * after buildValue, so it can be changed and built again, and each call yields a separate value.
   */
  static final class Builder extends RouteProgress.Builder {
    private WayId wayId;
    private WayName wayName;
    private Double distanceTraveled;
    private LegStep currentStep;
    private TrafficJamProgress previousStep;
    private TrafficJamProgress upcomingStep;
    private SnappedLocation legProgress;
    private Integer legIndex;
    private DirectionsRoute route;
    private Double speed;
    private RouteState routeState;
    private SnapValidation location;
    private List<Point> stepPoints;
    private Integer stepIndex;
    private VoiceInstructions voiceInstructions;
    private BannerInstructions bannerInstructions;
    private Double legDuration;
    private Double legDistance;
    private List<Point> upcomingPoints;
    private List<LaneInstruction> lanes;
    /**
     * Boxed so that an unset flag can be told apart here. The built value turns an unset flag into
     * false.
     */
    private Boolean complete;
    private Geometry geometry;
    private List<Point> routeCoordinates;
    private List<Point> intersectionPoints;
    private Instant timestamp;

    @Override
    public RouteProgress.Builder setWayId(WayId wayId) {
      this.wayId = wayId;
      return this;
    }

    @Override
    public RouteProgress.Builder setWayName(WayName wayName) {
      this.wayName = wayName;
      return this;
    }

    /**
     * Affects only the builder's getter. A value built after setDistanceTraveled(500) alone still
     * reports 0 from getDistanceTraveled.
     */
    @Override
    public RouteProgress.Builder setDistanceTraveled(double distanceTraveled) {
      this.distanceTraveled = distanceTraveled;
      return this;
    }

    @Override
    public RouteProgress.Builder setCurrentStep(LegStep currentStep) {
      this.currentStep = currentStep;
      return this;
    }

    @Override
    public RouteProgress.Builder setPreviousStep(TrafficJamProgress previousStep) {
      this.previousStep = previousStep;
      return this;
    }

    @Override
    public RouteProgress.Builder setUpcomingStep(TrafficJamProgress upcomingStep) {
      this.upcomingStep = upcomingStep;
      return this;
    }

    /**
     * Unlike the other setters, this one is package-private, so a leg progress can only be
     * attached by code in this package.
     */
    @Override
    RouteProgress.Builder setLegProgress(SnappedLocation legProgress) {
      this.legProgress = legProgress;
      return this;
    }

    @Override
    public RouteProgress.Builder setLegIndex(int legIndex) {
      this.legIndex = legIndex;
      return this;
    }

    @Override
    public RouteProgress.Builder setRoute(DirectionsRoute route) {
      this.route = route;
      return this;
    }

    @Override
    public RouteProgress.Builder setSpeed(double speed) {
      this.speed = speed;
      return this;
    }

    @Override
    public RouteProgress.Builder setRouteState(RouteState routeState) {
      this.routeState = routeState;
      return this;
    }

    @Override
    public RouteProgress.Builder setLocation(SnapValidation location) {
      this.location = location;
      return this;
    }

    @Override
    public RouteProgress.Builder setStepPoints(List<Point> stepPoints) {
      this.stepPoints = stepPoints;
      return this;
    }

    @Override
    public RouteProgress.Builder setStepIndex(int stepIndex) {
      this.stepIndex = stepIndex;
      return this;
    }

    @Override
    public RouteProgress.Builder setVoiceInstructions(VoiceInstructions voiceInstructions) {
      this.voiceInstructions = voiceInstructions;
      return this;
    }

    @Override
    public RouteProgress.Builder setBannerInstructions(BannerInstructions bannerInstructions) {
      this.bannerInstructions = bannerInstructions;
      return this;
    }

    @Override
    public RouteProgress.Builder setLegDuration(double legDuration) {
      this.legDuration = legDuration;
      return this;
    }

    @Override
    public RouteProgress.Builder setLegDistance(double legDistance) {
      this.legDistance = legDistance;
      return this;
    }

    @Override
    public RouteProgress.Builder setUpcomingPoints(List<Point> upcomingPoints) {
      this.upcomingPoints = upcomingPoints;
      return this;
    }

    @Override
    public RouteProgress.Builder setLanes(List<LaneInstruction> lanes) {
      this.lanes = lanes;
      return this;
    }

    @Override
    public RouteProgress.Builder setComplete(boolean complete) {
      this.complete = complete;
      return this;
    }

    @Override
    public RouteProgress.Builder setRouteCoordinates(List<Point> routeCoordinates) {
      this.routeCoordinates = routeCoordinates;
      return this;
    }

    @Override
    public RouteProgress.Builder setIntersectionPoints(List<Point> intersectionPoints) {
      this.intersectionPoints = intersectionPoints;
      return this;
    }

    @Override
    public RouteProgress.Builder setTimestamp(Instant timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * Throws IllegalStateException until setDistanceTraveled has run, even though setSpeed alone
     * is enough to build a value with a non-zero getDistanceTraveled.
     */
    @Override
    double getDistanceTraveled() {
      if (distanceTraveled == null) {
        throw new IllegalStateException("Property \"distanceTraveled\" has not been set");
      }
      return distanceTraveled;
    }

    /**
     * Returns null when unset rather than throwing, as do getRoute, getStepPoints and
     * getUpcomingPoints below.
     */
    @Override
    LegStep getCurrentStep() {
      return currentStep;
    }

    /**
     * This getter throws when unset, as do the stepIndex, legDuration and legDistance getters
     * below. A caller deriving values from the builder before building must therefore set the leg
     * index first.
     */
    @Override
    int getLegIndex() {
      if (legIndex == null) {
        throw new IllegalStateException("Property \"legIndex\" has not been set");
      }
      return legIndex;
    }

    @Override
    DirectionsRoute getRoute() {
      return route;
    }

    @Override
    List<Point> getStepPoints() {
      return stepPoints;
    }

    @Override
    int getStepIndex() {
      if (stepIndex == null) {
        throw new IllegalStateException("Property \"stepIndex\" has not been set");
      }
      return stepIndex;
    }

    @Override
    double getLegDuration() {
      if (legDuration == null) {
        throw new IllegalStateException("Property \"legDuration\" has not been set");
      }
      return legDuration;
    }

    @Override
    double getLegDistance() {
      if (legDistance == null) {
        throw new IllegalStateException("Property \"legDistance\" has not been set");
      }
      return legDistance;
    }

    @Override
    List<Point> getUpcomingPoints() {
      return upcomingPoints;
    }

    /**
     * Makes a new value from the slots as they are now. Setters called afterwards change only
     * later builds, apart from lists that are shared by reference.
     */
    @Override
    RouteProgress buildValue() {
      return new AutoValue_RouteProgress(this);
    }
  }
}
