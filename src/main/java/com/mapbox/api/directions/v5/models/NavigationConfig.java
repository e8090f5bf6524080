/*
 * Gson fills these settings from the directions answer, with each field tied to its JSON key by
 * @SerializedName. Every top-level field is a boxed number, Boolean, String, list or nested
 * object, so a key the answer omits leaves null, and each getter returns the field as it is, null
 * included. No setters are shown, so values change only by parsing. Related keys sit in the nested
 * types RerouteOnDemand, CameraAdjustment and PerformanceMonitoringSession, and in the list of
 * MinimumRequiredReactionTime bands, each under its own JSON object.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.BoundingBox;

import java.util.List;

/**
 * The navigation settings that the directions service sends with its answer: thresholds and
 * weights of the navigator, timings of location checks, reports and faster-route checks, reroute
 * on demand, camera adjustment and performance monitoring. A field the answer leaves out is null,
 * and readers fall back to their own default.
 */
public class NavigationConfig {

  @SerializedName("parking_offer_enabled")
  private Boolean parkingOfferEnabled;
  @SerializedName("speed_binding_enabled")
  private Boolean speedBindingEnabled;
  @SerializedName("music_service_enabled")
  private Boolean musicServiceEnabled;
  @SerializedName("faster_route_enable")
  private Boolean fasterRouteEnable;
  @SerializedName("compass_show_enabled")
  private Boolean compassShowEnabled;
  @SerializedName("reaction_time_voice_enabled")
  private Boolean reactionTimeVoiceEnabled;
  /**
   * Reading a boxed value into a primitive without a null check throws NullPointerException when
   * the key is missing; for example, int t = getJammingThreshold() fails on an answer with no
   * jamming_threshold.
   */
  @SerializedName("jamming_threshold")
  private Integer jammingThreshold;
  /**
   * The Float and Double fields take any JSON number. The Integer and Long fields take only whole
   * numbers, so 1.5 under an Integer key makes Gson throw a JsonSyntaxException.
   */
  @SerializedName("location_accuracy_threshold")
  private Float locationAccuracyThreshold;
  @SerializedName("tunnel_accuracy_threshold")
  private Float tunnelAccuracyThreshold;
  @SerializedName("tunnel_distance_threshold")
  private Float tunnelDistanceThreshold;
  @SerializedName("tunnel_location_count_threshold")
  private Integer tunnelLocationCountThreshold;
  @SerializedName("initial_valid_location_accuracy")
  private Float initialValidLocationAccuracy;
  /**
   * A missing key leaves null here, not an empty list, so loops over the boxes must test for null
   * first. The boxes keep the order they have in the answer.
   */
  @SerializedName("jammed_bounding_boxes")
  private List<BoundingBox> jammedBoundingBoxes;
  @SerializedName("parking_slug")
  private String parkingSlug;
  /**
   * Null when the object is missing. When it is present, its own fields are boxed and may each be
   * null too, so a reader checks the object and then each field.
   */
  @SerializedName("reroute_on_demand_feature")
  private RerouteOnDemand rerouteOnDemandFeature;
  @SerializedName("off_route_request_min_movement")
  private Double offRouteRequestMinMovement;
  @SerializedName("parking_offer_distance")
  private Double parkingOfferDistance;
  /**
   * The off-route keys from here to the track durations come in pairs, one with jamming in its key
   * and one without. Each is parsed on its own, so an answer may set one of a pair and leave the
   * other null.
   */
  @SerializedName("navigator_off_route_jamming_min_score")
  private Double navigatorOffRouteJammingMinScore;
  @SerializedName("navigator_off_route_min_score")
  private Double navigatorOffRouteMinScore;
  @SerializedName("navigator_off_route_jamming_min_distance_sigma")
  private Double navigatorOffRouteJammingMinDistanceSigma;
  @SerializedName("navigator_off_route_min_distance_sigma")
  private Double navigatorOffRouteMinDistanceSigma;
  @SerializedName("navigator_off_route_jamming_max_distance_sigma")
  private Double navigatorOffRouteJammingMaxDistanceSigma;
  @SerializedName("navigator_off_route_max_distance_sigma")
  private Double navigatorOffRouteMaxDistanceSigma;
  @SerializedName("navigator_off_route_jamming_bearing_sigma")
  private Double navigatorOffRouteJammingBearingSigma;
  @SerializedName("navigator_off_route_bearing_sigma")
  private Double navigatorOffRouteBearingSigma;
  @SerializedName("navigator_off_route_jamming_track_duration")
  private Integer navigatorOffRouteJammingTrackDuration;
  @SerializedName("navigator_off_route_track_duration")
  private Integer navigatorOffRouteTrackDuration;
  /**
   * The navigator thresholds and animationMultiplier are Float, the off-route scores and sigmas
   * above are Double, and navigatorPredictDuration is a Long. Each getter returns exactly its
   * field's type, so changing a type changes it for every caller.
   */
  @SerializedName("navigator_voice_instruction_threshold")
  private Float navigatorVoiceInstructionThreshold;
  @SerializedName("navigator_arrival_threshold")
  private Float navigatorArrivalThreshold;
  @SerializedName("navigator_predict_duration")
  private Long navigatorPredictDuration;
  @SerializedName("animation_multiplier")
  private Float animationMultiplier;
  /**
   * The bands keep the answer's order; nothing here sorts them by speed or checks that they do not
   * overlap.
   */
  @SerializedName("minimum_required_reaction_times")
  private List<MinimumRequiredReactionTime> minimumRequiredReactionTimes;
  @SerializedName("camera_adjustment")
  private CameraAdjustment cameraAdjustment;
  @SerializedName("location_interval")
  private Integer locationInterval;
  @SerializedName("fastest_location_interval")
  private Integer fastestLocationInterval;
  /**
   * The faster-route timings are separate from the faster_route_enable flag above, so a reader may
   * find timings present while the flag is null.
   */
  @SerializedName("faster_route_step_duration_remaining")
  private Integer fasterRouteStepDurationRemaining;
  @SerializedName("faster_route_first_step_duration")
  private Integer fasterRouteFirstStepDuration;
  @SerializedName("faster_route_minimum_duration_difference")
  private Integer fasterRouteMinimumDurationDifference;
  @SerializedName("faster_route_difference_percent")
  private Integer fasterRouteDifferencePercent;
  @SerializedName("faster_route_initial_delay")
  private Integer fasterRouteInitialDelay;
  @SerializedName("faster_route_interval")
  private Integer fasterRouteInterval;
  /**
   * The initial-valid-location keys are spread out: accuracy sits above as a Float, count is here
   * as an Integer and speed comes next as a Float. Each may be missing on its own.
   */
  @SerializedName("initial_valid_location_count")
  private Integer initialValidLocationCount;
  @SerializedName("initial_valid_location_speed")
  private Float initialValidLocationSpeed;
  @SerializedName("reports_initial_delay")
  private Long reportsInitialDelay;
  @SerializedName("reports_interval")
  private Long reportsInterval;
  @SerializedName("off_route_request_failed_threshold")
  private Integer offRouteRequestFailedThreshold;
  @SerializedName("off_route_request_timeout")
  private Long offRouteRequestTimeout;
  @SerializedName("maximum_reaction_distance_along")
  private Double maximumReactionDistanceAlong;
  @SerializedName("location_error_timeout")
  private Integer locationErrorTimeout;
  @SerializedName("location_warning_timeout")
  private Integer locationWarningTimeout;
  @SerializedName("location_stale_timeout")
  private Integer locationStaleTimeout;
  @SerializedName("report_panel_show_timeout")
  private Long reportPanelShowTimeout;
  @SerializedName("refresh_interval")
  private Integer refreshInterval;
  @SerializedName("refresh_after_reroute_delay")
  private Long refreshAfterRerouteDelay;
  /**
   * Null when missing; each session names a metric and carries its own aggregation interval.
   */
  @SerializedName("performance_monitoring_sessions")
  private List<PerformanceMonitoringSession> performanceMonitoringSessions;

  /**
   * Each getter returns its field with no copy and no default, so a caller sees exactly what was
   * parsed.
   */
  public Boolean getParkingOfferEnabled() {
    return parkingOfferEnabled;
  }

  public Boolean getSpeedBindingEnabled() {
    return speedBindingEnabled;
  }

  public Boolean getMusicServiceEnabled() {
    return musicServiceEnabled;
  }

  public Boolean getFasterRouteEnable() {
    return fasterRouteEnable;
  }

  public Boolean getCompassShowEnabled() {
    return compassShowEnabled;
  }

  public Boolean getReactionTimeVoiceEnabled() {
    return reactionTimeVoiceEnabled;
  }

  public Integer getJammingThreshold() {
    return jammingThreshold;
  }

  public Float getLocationAccuracyThreshold() {
    return locationAccuracyThreshold;
  }

  public Float getTunnelAccuracyThreshold() {
    return tunnelAccuracyThreshold;
  }

  public Float getTunnelDistanceThreshold() {
    return tunnelDistanceThreshold;
  }

  public Integer getTunnelLocationCountThreshold() {
    return tunnelLocationCountThreshold;
  }

  public Float getInitialValidLocationAccuracy() {
    return initialValidLocationAccuracy;
  }

  /**
   * Returns the list object itself, not a copy, so a caller that changes it changes it for every
   * later reader of this config.
   */
  public List<BoundingBox> getJammedBoundingBoxes() {
    return jammedBoundingBoxes;
  }

  public String getParkingSlug() {
    return parkingSlug;
  }

  public RerouteOnDemand getRerouteOnDemandFeature() {
    return rerouteOnDemandFeature;
  }

  public Double getOffRouteRequestMinMovement() {
    return offRouteRequestMinMovement;
  }

  public Double getParkingOfferDistance() {
    return parkingOfferDistance;
  }

  public Double getNavigatorOffRouteJammingMinScore() {
    return navigatorOffRouteJammingMinScore;
  }

  public Double getNavigatorOffRouteMinScore() {
    return navigatorOffRouteMinScore;
  }

  public Double getNavigatorOffRouteJammingMinDistanceSigma() {
    return navigatorOffRouteJammingMinDistanceSigma;
  }

  public Double getNavigatorOffRouteMinDistanceSigma() {
    return navigatorOffRouteMinDistanceSigma;
  }

  public Double getNavigatorOffRouteJammingMaxDistanceSigma() {
    return navigatorOffRouteJammingMaxDistanceSigma;
  }

  public Double getNavigatorOffRouteMaxDistanceSigma() {
    return navigatorOffRouteMaxDistanceSigma;
  }

  public Double getNavigatorOffRouteJammingBearingSigma() {
    return navigatorOffRouteJammingBearingSigma;
  }

  public Double getNavigatorOffRouteBearingSigma() {
    return navigatorOffRouteBearingSigma;
  }

  public Integer getNavigatorOffRouteJammingTrackDuration() {
    return navigatorOffRouteJammingTrackDuration;
  }

  public Integer getNavigatorOffRouteTrackDuration() {
    return navigatorOffRouteTrackDuration;
  }

  public Float getNavigatorVoiceInstructionThreshold() {
    return navigatorVoiceInstructionThreshold;
  }

  public Float getNavigatorArrivalThreshold() {
    return navigatorArrivalThreshold;
  }

  public Long getNavigatorPredictDuration() {
    return navigatorPredictDuration;
  }

  public Float getAnimationMultiplier() {
    return animationMultiplier;
  }

  public List<MinimumRequiredReactionTime> getMinimumRequiredReactionTimes() {
    return minimumRequiredReactionTimes;
  }

  public CameraAdjustment getCameraAdjustment() {
    return cameraAdjustment;
  }

  public Integer getLocationInterval() {
    return locationInterval;
  }

  public Integer getFastestLocationInterval() {
    return fastestLocationInterval;
  }

  public Integer getFasterRouteStepDurationRemaining() {
    return fasterRouteStepDurationRemaining;
  }

  public Integer getFasterRouteFirstStepDuration() {
    return fasterRouteFirstStepDuration;
  }

  public Integer getFasterRouteMinimumDurationDifference() {
    return fasterRouteMinimumDurationDifference;
  }

  public Integer getFasterRouteDifferencePercent() {
    return fasterRouteDifferencePercent;
  }

  public Integer getFasterRouteInitialDelay() {
    return fasterRouteInitialDelay;
  }

  public Integer getFasterRouteInterval() {
    return fasterRouteInterval;
  }

  public Integer getInitialValidLocationCount() {
    return initialValidLocationCount;
  }

  public Float getInitialValidLocationSpeed() {
    return initialValidLocationSpeed;
  }

  public Long getReportsInitialDelay() {
    return reportsInitialDelay;
  }

  public Long getReportsInterval() {
    return reportsInterval;
  }

  public Integer getOffRouteRequestFailedThreshold() {
    return offRouteRequestFailedThreshold;
  }

  public Long getOffRouteRequestTimeout() {
    return offRouteRequestTimeout;
  }

  public Double getMaximumReactionDistanceAlong() {
    return maximumReactionDistanceAlong;
  }

  public Integer getLocationErrorTimeout() {
    return locationErrorTimeout;
  }

  public Integer getLocationWarningTimeout() {
    return locationWarningTimeout;
  }

  public Integer getLocationStaleTimeout() {
    return locationStaleTimeout;
  }

  public Long getReportPanelShowTimeout() {
    return reportPanelShowTimeout;
  }

  public Integer getRefreshInterval() {
    return refreshInterval;
  }

  public Long getRefreshAfterRerouteDelay() {
    return refreshAfterRerouteDelay;
  }

  public List<PerformanceMonitoringSession> getPerformanceMonitoringSessions() {
    return performanceMonitoringSessions;
  }

  /**
   * Asking the user whether to reroute, when the driver keeps leaving the route near the
   * destination.
   */
  public static class RerouteOnDemand {

    /**
     * enable is null when missing. A test such as Boolean.TRUE.equals(getEnable()) counts that as
     * off, while unboxing it throws.
     */
    @SerializedName("enable")
    private Boolean enable;
    /**
     * The two distance keys and the accuracy key are Float and the reroute count is an Integer;
     * each is null when its key is missing.
     */
    @SerializedName("route_distance_remaining")
    private Float routeDistanceRemaining;
    @SerializedName("minimum_reroute_count")
    private Integer minimumRerouteCount;
    @SerializedName("location_distance")
    private Float locationDistance;
    @SerializedName("location_accuracy")
    private Float locationAccuracy;
    /**
     * The three messages are taken from the answer as written, with no fallback text here, and any
     * of them may be null.
     */
    @SerializedName("title_msg")
    private String titleMsg;
    @SerializedName("resume_reroute_msg")
    private String resumeRerouteMsg;
    @SerializedName("end_navigation_msg")
    private String endNavigationMsg;

    public Boolean getEnable() {
      return enable;
    }

    public Float getRouteDistanceRemaining() {
      return routeDistanceRemaining;
    }

    public Integer getMinimumRerouteCount() {
      return minimumRerouteCount;
    }

    public Float getLocationDistance() {
      return locationDistance;
    }

    public Float getLocationAccuracy() {
      return locationAccuracy;
    }

    public String getTitleMsg() {
      return titleMsg;
    }

    public String getResumeRerouteMsg() {
      return resumeRerouteMsg;
    }

    public String getEndNavigationMsg() {
      return endNavigationMsg;
    }
  }

  /**
   * The reaction time that an announcement must leave the driver within a speed band.
   */
  public static class MinimumRequiredReactionTime {

    /**
     * These fields are primitive, unlike every other type here, so a missing key reads as 0 and
     * not null. A band sent with only from_speed 20 and required_time 5 comes out with toSpeed 0.
     */
    @SerializedName("from_speed")
    private final float fromSpeed;
    @SerializedName("to_speed")
    private final float toSpeed;
    @SerializedName("required_time")
    private final float requiredTime;

    /**
     * Lets code build a band without parsing. Gson's default setup does not call it, since the
     * class has no no-argument constructor, and sets the final fields itself.
     */
    public MinimumRequiredReactionTime(float fromSpeed, float toSpeed, float requiredTime) {
      this.fromSpeed = fromSpeed;
      this.toSpeed = toSpeed;
      this.requiredTime = requiredTime;
    }

    public float getFromSpeed() {
      return fromSpeed;
    }

    public float getToSpeed() {
      return toSpeed;
    }

    public float getRequiredTime() {
      return requiredTime;
    }
  }

  /**
   * Zoom, tilt and animation limits of the navigation camera.
   */
  public static class CameraAdjustment {

    /**
     * Zoom and tilt each have an initial, a minimum and a maximum as separate keys. Nothing here
     * checks that the minimum is at most the maximum or that the initial value lies between them,
     * so the values come as sent.
     */
    @SerializedName("initial_zoom")
    private Double initialZoom;
    @SerializedName("min_zoom")
    private Double minZoom;
    @SerializedName("max_zoom")
    private Double maxZoom;
    @SerializedName("zoom_steps")
    private Integer zoomSteps;
    @SerializedName("max_zoom_speed")
    private Integer maxZoomSpeed;
    /**
     * zoomChangeDelay is a Long and zoomChangeSpeedDelay is a Float, so these two similar keys are
     * read with different number types.
     */
    @SerializedName("zoom_change_delay")
    private Long zoomChangeDelay;
    @SerializedName("zoom_change_speed_delay")
    private Float zoomChangeSpeedDelay;
    @SerializedName("initial_tilt")
    private Double initialTilt;
    @SerializedName("min_tilt")
    private Double minTilt;
    @SerializedName("max_tilt")
    private Double maxTilt;
    /**
     * The animation durations are Long and the coefficient is a Double; a missing one is null like
     * the rest.
     */
    @SerializedName("min_animation_duration")
    private Long minAnimationDuration;
    @SerializedName("max_animation_duration")
    private Long maxAnimationDuration;
    @SerializedName("animation_diff_duration_coefficient")
    private Double animationDiffDurationCoefficient;
    /**
     * Each step-nearby focus level has its enabled flag and its thresholds as separate keys. An
     * answer may send a threshold with a null flag, or a flag with no threshold.
     */
    @SerializedName("step_nearby_tilt_focus_enabled")
    private Boolean stepNearbyTiltFocusEnabled;
    @SerializedName("step_nearby_tilt")
    private Double stepNearbyTilt;
    @SerializedName("step_nearby_min_focus_enabled")
    private Boolean stepNearbyMinFocusEnabled;
    @SerializedName("step_nearby_min_focus_distance_threshold")
    private Double stepNearbyMinFocusDistanceThreshold;
    @SerializedName("step_nearby_mid_focus_enabled")
    private Boolean stepNearbyMidFocusEnabled;
    @SerializedName("step_nearby_mid_focus_distance_threshold")
    private Double stepNearbyMidFocusDistanceThreshold;
    @SerializedName("step_nearby_mid_focus_zoom_offset")
    private Double stepNearbyMidFocusZoomOffset;
    @SerializedName("step_nearby_max_focus_distance_threshold")
    private Double stepNearbyMaxFocusDistanceThreshold;

    public Double getInitialZoom() {
      return initialZoom;
    }

    public Double getMinZoom() {
      return minZoom;
    }

    public Double getMaxZoom() {
      return maxZoom;
    }

    public Integer getZoomSteps() {
      return zoomSteps;
    }

    public Integer getMaxZoomSpeed() {
      return maxZoomSpeed;
    }

    public Long getZoomChangeDelay() {
      return zoomChangeDelay;
    }

    public Float getZoomChangeSpeedDelay() {
      return zoomChangeSpeedDelay;
    }

    public Double getInitialTilt() {
      return initialTilt;
    }

    public Double getMinTilt() {
      return minTilt;
    }

    public Double getMaxTilt() {
      return maxTilt;
    }

    public Long getMinAnimationDuration() {
      return minAnimationDuration;
    }

    public Long getMaxAnimationDuration() {
      return maxAnimationDuration;
    }

    public Double getAnimationDiffDurationCoefficient() {
      return animationDiffDurationCoefficient;
    }

    public Boolean getStepNearbyTiltFocusEnabled() {
      return stepNearbyTiltFocusEnabled;
    }

    public Double getStepNearbyTilt() {
      return stepNearbyTilt;
    }

    public Boolean getStepNearbyMinFocusEnabled() {
      return stepNearbyMinFocusEnabled;
    }

    public Double getStepNearbyMinFocusDistanceThreshold() {
      return stepNearbyMinFocusDistanceThreshold;
    }

    public Boolean getStepNearbyMidFocusEnabled() {
      return stepNearbyMidFocusEnabled;
    }

    public Double getStepNearbyMidFocusDistanceThreshold() {
      return stepNearbyMidFocusDistanceThreshold;
    }

    public Double getStepNearbyMidFocusZoomOffset() {
      return stepNearbyMidFocusZoomOffset;
    }

    public Double getStepNearbyMaxFocusDistanceThreshold() {
      return stepNearbyMaxFocusDistanceThreshold;
    }
  }

  /**
   * A performance metric to report, by name, and how often its samples are aggregated.
   */
  public static class PerformanceMonitoringSession {

    /**
     * The name is a free string from the answer, null when missing; matching it to a metric is
     * left to the reader.
     */
    @SerializedName("name")
    private String name;
    /**
     * An Integer, null when missing, like the other boxed fields.
     */
    @SerializedName("aggregation_interval")
    private Integer aggregationInterval;

    public String getName() {
      return name;
    }

    public Integer getAggregationInterval() {
      return aggregationInterval;
    }
  }
}
