package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * A traffic jam on a leg. Distances are counted back from the end of the leg, so the start is the
 * larger one; the duration is in milliseconds.
 */
public class TrafficJam {

  @SerializedName("start_distance_along")
  private final double startDistanceAlong;
  @SerializedName("end_distance_along")
  private final double endDistanceAlong;
  @SerializedName("duration")
  private final double duration;

  public TrafficJam(double startDistanceAlong, double endDistanceAlong, double duration) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
    this.duration = duration;
  }

  public double getStartDistanceAlong() {
    return startDistanceAlong;
  }

  public double getEndDistanceAlong() {
    return endDistanceAlong;
  }

  public double getDuration() {
    return duration;
  }
}
