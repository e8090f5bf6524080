package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lanes to show while the distance to the step's maneuver lies between two bounds (start is
 * the larger).
 */
public class LaneInstructions {

  @SerializedName("start_distance_along")
  private final double startDistanceAlong;
  @SerializedName("end_distance_along")
  private final double endDistanceAlong;
  @SerializedName("lanes")
  private final List<LaneInstruction> lanes;

  public LaneInstructions(double startDistanceAlong, double endDistanceAlong, List<LaneInstruction> lanes) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
    this.lanes = lanes;
  }

  public double startDistanceAlong() {
    return startDistanceAlong;
  }

  public double endDistanceAlong() {
    return endDistanceAlong;
  }

  public List<LaneInstruction> lanes() {
    return lanes;
  }
}
