/*
 * Turns each LocationUpdate and its DirectionsRoute into a RouteProgress through a builder.
 * createProgress calls buildProgress, which first resolves the current leg and step from the
 * update's indexes, then the leg and next-step geometry, then derives traffic-jam, tunnel, lane
 * and way data from that leg and step before filling the builder and applying banner, voice and
 * step-point extras. Leg, step, geometry and leg state live in fields and carry over between
 * calls, so an update whose leg or step index is past the end of the route's lists keeps the
 * earlier leg or step. A separate cached progress is only stored and returned through setProgress
 * and getProgress.
 */
package ir.obredex.navigation.core.navigation;

import app.navigation.progress.LegState;
import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteState;
import app.navigation.progress.TrafficJamProgress;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LaneInstructions;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.api.directions.v5.models.StepTunnel;
import com.mapbox.api.directions.v5.models.TrafficJam;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.Point;

import java.util.Collections;
import java.util.List;

import app.directions.WayFinder;

import nav.snap.LocationUpdate;
import nav.snap.ModeRegistry;
import nav.snap.TrackingState;

/**
 * Builds a {@link RouteProgress} from a {@link DirectionsRoute} and the current location update.
 * Keeps track of the current leg, step and geometry between calls.
 */

public class RouteProgressFactory {
  /**
   * Held only for getProgress and setProgress; buildProgress neither reads nor writes it.
   */
  private RouteProgress progressCache;
  private RouteLeg currentLeg;
  private LegStep currentStep;
  private List<Point> legGeometry;
  private List<Point> stepGeometry;
  /**
   * Passed back into RouteGeometry.updateLegState on each build, so the returned state carries
   * over from one update to the next.
   */
  private LegState legState;

  /**
   * Maps the update's TrackingState to the RouteState put on the progress.
   */
  private final ModeRegistry modeRegistry = new ModeRegistry();

  private void applyBannerInstructions(
    LocationUpdate location,
    DirectionsRoute route,
    RouteProgress.Builder progressBuilder
  ) {
    BannerInstructions bannerInstructions = location.getBannerInstructions();
    // While tracking is INITIALIZING, the update's banner is replaced by the first banner of the
    // first step of the first leg; in any other state the update's own banner is used.
    BannerInstructions processed =
      location.getTrackingState() == TrackingState.INITIALIZING ? route.legs().get(0).steps().get(0).bannerInstructions().get(0)
        : bannerInstructions;
    progressBuilder.setBannerInstructions(processed);
  }

  /**
   * Sets step points only when the step geometry has at least one point; a null or empty list
   * leaves what buildProgress already put on the builder.
   */
  private void applyStepGeometry(RouteProgress.Builder progressBuilder) {
    if (stepGeometry != null && !stepGeometry.isEmpty()) {
      progressBuilder.setStepPoints(stepGeometry);
    }
  }

  private void applyLocationMetadata(
    LocationUpdate location,
    RouteProgress.Builder progressBuilder
  ) {
    progressBuilder.setVoiceInstructions(location.getVoiceInstructions());
  }

  private RouteProgress buildProgress(LocationUpdate location, DirectionsRoute route) {
    // durationRemaining holds the update's step index. updateLegAndStep runs first because the leg
    // state, jam, tunnel, lane and way lookups below all read currentLeg and currentStep.
    int i = location.getLegIndex();
    int durationRemaining = location.getStepIndex();

    // Update fields
    updateLegAndStep(route, i, durationRemaining);
    // Index of the step after the current one: with step 3 it is 4, and that step's points become
    // stepGeometry.
    int durationRemaining1 = durationRemaining + 1;
    updateGeometry(route, i, durationRemaining, durationRemaining1);
    // Create RouteProgress object
    double distanceRemaining = location.getDistanceRemaining();

    double currentLegProgress = RouteGeometry.calculateLegDistanceRemaining(distanceRemaining, i, route);
    double currentStepProgress = location.getDistanceToManeuver();
    // The cast to double before dividing keeps the fraction, so 2500 becomes 2.5 rather than 2.
    double distanceTraveled = (double) location.getDistanceTraveled() / 1000;

    legState = RouteGeometry.updateLegState(legState, currentLeg, distanceRemaining);
    // Both jam lists are null until a leg has been resolved, which findTrafficJam treats as no
    // jam.
    List<TrafficJam> trafficJams = currentLeg != null ? currentLeg.trafficJams() : null;
    List<TrafficJam> trafficStories =
      currentLeg != null ? currentLeg.trafficStories() : null;
    TrackingState navigationState = location.getTrackingState();
    RouteState routeState = modeRegistry.get(navigationState);

    // Way id and name are looked up in the current step by the remaining distance to its maneuver.
    WayId wayId = WayFinder.findWayIdAtDistance(currentStep, location.getDistanceToManeuver());
    WayName wayName = WayFinder.findWayNameAtDistance(currentStep, location.getDistanceToManeuver());

    // The builder receives the leg-remaining value from RouteGeometry as speed, the update's
    // distanceRemaining as leg duration, the distance to maneuver as leg distance, the tunnel
    // check as complete, and the jam and story lookups as previous and upcoming step.
    RouteProgress.Builder routeProgressBuilder =
      RouteProgress.newBuilder()
        .setSpeed(currentLegProgress)
        .setLegDuration(distanceRemaining)
        .setDistanceTraveled(distanceTraveled)
        .setLegDistance(currentStepProgress)
        .setRoute(route)
        .setCurrentStep(currentStep)
        .setIntersectionPoints(legGeometry)
        .setStepPoints(stepGeometry)
        .setStepIndex(durationRemaining)
        .setLegIndex(i)
        .setComplete(isInTunnel(currentStep, location.getDistanceToManeuver()))
        .setPreviousStep(findTrafficJam(location.getTrackingState(), trafficJams, i, location.getDistanceRemaining()))
        .setUpcomingStep(findTrafficJam(location.getTrackingState(), trafficStories, i, location.getDistanceRemaining()))
        .setLanes(findLaneInstructions(currentStep, location.getDistanceToManeuver()))
        .setRouteState(routeState)
        .setLocation(location.getLocation())
        .setWayId(wayId)
        .setWayName(wayName)
        .setUpcomingPoints(location.getUpcomingPoints())
        .setRouteCoordinates(location.getRouteCoordinates());

    // These run after the chained setters, so the banner chosen here is the one that reaches
    // build.
    applyLocationMetadata(location, routeProgressBuilder);
    applyBannerInstructions(location, route, routeProgressBuilder);
    applyStepGeometry(routeProgressBuilder);

    return routeProgressBuilder.build();
  }

  /**
   * Distances are measured as distance still to go, so a jam's start is the larger number.
   * Example: start 5000, end 3000, remaining 4000 gives jamSize 2000 and percentage 0.5; with
   * duration 240000 the time left is 120000, divided by 60000 gives 2, and the result carries 50
   * percent and 2. A time below 1 is raised to 1 before truncating to int.
   */
  private TrafficJamProgress findTrafficJam(TrackingState navigationState,
    List<TrafficJam> trafficJams,
    int legIndex,
    float distanceRemaining) {
    // Free tracking or no traffic jams on leg, return early
    if (navigationState == TrackingState.FREE_TRACKING || trafficJams == null) {
      return TrafficJamProgress.EMPTY;
    }

    for (TrafficJam trafficJam : trafficJams) {
      // Strict comparisons: standing exactly at a jam's start or end matches no jam, and when
      // ranges overlap the first jam in list order wins.
      if (distanceRemaining < trafficJam.getStartDistanceAlong()
        && distanceRemaining > trafficJam.getEndDistanceAlong()) {
        double jamSize = trafficJam.getStartDistanceAlong() - trafficJam.getEndDistanceAlong();
        double percentage =
          (trafficJam.getStartDistanceAlong() - distanceRemaining) / jamSize;
        double estimatedTime = (1 - percentage) * trafficJam.getDuration();
        estimatedTime = estimatedTime / (1000 * 60);
        estimatedTime = Math.max(1, estimatedTime);
        return new TrafficJamProgress((int) (percentage * 100), (int) estimatedTime,
          legIndex,
          distanceRemaining, trafficJam);
      }
    }

    return TrafficJamProgress.EMPTY;
  }

  /**
   * Uses the same strict start/end test as findTrafficJam, on distanceToManeuver; no step, no lane
   * data or no matching range gives an empty list.
   */
  private List<LaneInstruction> findLaneInstructions(LegStep primaryStep, float distanceToManeuver) {
    List<LaneInstructions> laneInstructions =
      primaryStep != null ? primaryStep.laneInstructions() : null;
    if (laneInstructions == null) {
      return Collections.emptyList();
    }
    for (LaneInstructions laneInstruction : laneInstructions) {
      if (distanceToManeuver < laneInstruction.startDistanceAlong()
        && distanceToManeuver > laneInstruction.endDistanceAlong()) {
        return laneInstruction.lanes();
      }
    }

    return Collections.emptyList();
  }

  /**
   * True when distanceToManeuver lies strictly between a tunnel's end and start distances; no step
   * or no tunnel list gives false.
   */
  private boolean isInTunnel(LegStep currentStep, float distanceToManeuver) {
    List<StepTunnel> tunnels = currentStep != null ? currentStep.tunnels() : null;
    if (tunnels == null) {
      return false;
    }
    for (StepTunnel tunnel : tunnels) {
      if (distanceToManeuver < tunnel.getStartDistanceAlong()
        && distanceToManeuver > tunnel.getEndDistanceAlong()) {
        return true;
      }
    }
    return false;
  }

  /**
   * The previous legGeometry is handed back to RouteGeometry.findStepPoints, while the next step's
   * points are always looked up with null.
   */
  private void updateGeometry(
    DirectionsRoute route, int legIndex,
    int stepIndex,
    int newStepIndex
  ) {
    legGeometry = RouteGeometry.findStepPoints(route, legGeometry, legIndex, stepIndex);
    stepGeometry = RouteGeometry.findStepPoints(route, null, legIndex, newStepIndex);
  }

  /**
   * An index past the end leaves the leg or step from an earlier call in place; currentLeg must
   * already be set when its steps are read.
   */
  private void updateLegAndStep(DirectionsRoute route, int legIndex, int stepIndex) {
    List<RouteLeg> routeLegs = route.legs();
    if (legIndex < routeLegs.size()) {
      currentLeg = routeLegs.get(legIndex);
    }
    List<LegStep> currentLegSteps = currentLeg.steps();
    if (stepIndex < currentLegSteps.size()) {
      currentStep = currentLegSteps.get(stepIndex);
    }
  }

  /**
   * The leg and step indexes inside location are applied to route's legs and steps, so both must
   * describe the same route.
   */
  RouteProgress createProgress(DirectionsRoute route, LocationUpdate location) {
    return buildProgress(location, route);
  }

  RouteProgress getProgress() {
    return progressCache;
  }

  void setProgress(RouteProgress progress) {
    this.progressCache = progress;
  }
}
