package app.core;

import com.mapbox.api.directions.v5.models.NavigationConfig;

import java.util.List;

/**
 * The navigation settings, each with the default that the implementation falls back to. Units
 * follow the name suffix: Millis is milliseconds, Meters is meters, Seconds is seconds. Members
 * that take a jamming flag return the value for a jammed or a clear GNSS signal.
 */
public interface NavigationConfigSource {
  boolean isAlternativeRoutesEnabled();

  boolean isSnapToRoadEnabled();

  boolean isDebugLoggingEnabled();

  boolean isAnnouncementEnabled();

  boolean isReactionTimeVoiceEnabled();

  float getSpeedThreshold();

  String getProfileName();

  NavigationConfig.RerouteOnDemand getRerouteOnDemand();

  double getVolumeLevel();

  double getDistanceScale();

  double getAverageSpeed(boolean jamming);

  float getBearingTolerance(boolean jamming);

  float getHeadingTolerance();

  float getMinimumAccuracyMeters();

  List<NavigationConfig.MinimumRequiredReactionTime> getMinimumReactionTimes();

  float getTollWeight(boolean jamming);

  float getHighwayWeight(boolean jamming);

  NavigationConfig.CameraAdjustment getCameraAdjustment();

  long getEstimatedDurationMillis(boolean jamming);

  int getBufferSize();

  int getMaxReroutesPerSession();

  int getMinimumZoomLevel();

  int getMaxSteps();

  int getSnapToRouteRadius();

  int getRetryLimit();

  int getUpdateIntervalSeconds();

  float getDistanceFilterMeters();

  int getMaxRetryCount();

  int getPriority();

  long getLastUpdateMillis();

  int getMinimumStepCount();

  double getRerouteThresholdMeters();

  long getOffRouteDelayMillis();

  long getRerouteDelayMillis();

  long getTimeoutMillis();

  long getStartDelayMillis();

  long getRefreshIntervalMillis();

  int getVoiceInstructionLeadSeconds();

  long getLocationStaleMillis();

  long getCacheDurationMillis();

  // The faster-route check and the route refresh read these.

  /** Whether faster routes are looked for at all; off unless the config turns it on. */
  default boolean isFasterRouteEnable() {
    return false;
  }

  /** Seconds that the current step must still last for a faster route to be looked for. */
  default int getFasterRouteStepDurationRemaining() {
    return getMinimumZoomLevel();
  }

  /** Seconds that the first step of a faster route must last, so that the driver can take it. */
  default int getFasterRouteFirstStepDuration() {
    return getMaxSteps();
  }

  /** Seconds that a faster route must save at least. */
  default int getFasterRouteMinimumDurationDifference() {
    return getSnapToRouteRadius();
  }

  /** The most that a faster route may take, in percent of the time left on the current one. */
  default int getFasterRouteDifferencePercent() {
    return getRetryLimit();
  }

  /** Milliseconds from the start of guidance to the first faster-route check. */
  default long getFasterRouteInitialDelayMillis() {
    return getMaxRetryCount();
  }

  /** Milliseconds between two faster-route checks. */
  default long getFasterRouteIntervalMillis() {
    return getPriority();
  }

  /** Milliseconds between two refreshes of the route being driven. */
  default long getRefreshInterval() {
    return getVoiceInstructionLeadSeconds();
  }

  /** Milliseconds after a new route during which no refreshed copy of the old one is taken. */
  default long getInteractionCooldown() {
    return getLocationStaleMillis();
  }

  // The same settings under the names that the navigator and the location request read them by.

  /** Interval between location updates (the config's location interval). */
  default int getMinTimeBetweenLocations() {
    return getBufferSize();
  }

  /** Fixes with an accuracy worse than this never count as accurate. */
  default float getMaxLocationAccuracy() {
    return getSpeedThreshold();
  }

  /** Consecutive fast fixes needed before a location counts as validated. */
  default int getValidationUpdateCount() {
    return getUpdateIntervalSeconds();
  }

  /** Speed a fix must reach to count towards validation. */
  default float getValidationMinSpeed() {
    return getDistanceFilterMeters();
  }

  /** Distance before the end of a leg from which the leg counts as complete. */
  default float getArrivalDistanceThreshold() {
    return getMinimumAccuracyMeters();
  }

  /** Snap score below which a fix counts as off the route. */
  default double getMaxOnRadiusMeter(boolean jamming) {
    return getAverageSpeed(jamming);
  }

  /** How long a fix must stay off the route before a reroute is requested. */
  default long getMinOffRouteDurationMs(boolean jamming) {
    return getEstimatedDurationMillis(jamming);
  }

  /** Movement needed since the last off-route request before another one. */
  default double getMinGapInMetersWhileTracking() {
    return getVolumeLevel();
  }

  default List<NavigationConfig.MinimumRequiredReactionTime> getMinimumRequiredReactionTimes() {
    return getMinimumReactionTimes();
  }

  /** The farthest before a maneuver that a voice instruction is announced. */
  default double getMaxVoiceAnnouncementDistance() {
    return getRerouteThresholdMeters();
  }

  /** How far from an instruction's distance the announcement may fall. */
  default float getVoiceDistanceTolerance() {
    return getHeadingTolerance();
  }
}
