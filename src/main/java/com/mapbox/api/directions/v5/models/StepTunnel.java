package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * A tunnel on a step, between two distances before the step's maneuver (start is the larger).
 */
public class StepTunnel {

  @SerializedName("start_distance_along")
  private final double startDistanceAlong;
  @SerializedName("end_distance_along")
  private final double endDistanceAlong;

  public StepTunnel(double startDistanceAlong, double endDistanceAlong) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
  }

  public double getStartDistanceAlong() {
    return startDistanceAlong;
  }

  public double getEndDistanceAlong() {
    return endDistanceAlong;
  }
}
