package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * A road (way) of a step, the direction it is driven in, and the distance before the step's
 * maneuver at which it starts, as the directions service sends it with each step.
 */
public class WayId {

  @SerializedName("way_id")
  private final long wayId;
  @SerializedName("direction")
  private final Integer direction;
  @SerializedName("distance_along_geometry")
  private final double distanceAlongGeometry;

  public WayId(long wayId, Integer direction, double distanceAlongGeometry) {
    this.wayId = wayId;
    this.direction = direction;
    this.distanceAlongGeometry = distanceAlongGeometry;
  }

  public long getWayId() {
    return wayId;
  }

  public Integer getDirection() {
    return direction;
  }

  public double getDistanceAlongGeometry() {
    return distanceAlongGeometry;
  }
}
