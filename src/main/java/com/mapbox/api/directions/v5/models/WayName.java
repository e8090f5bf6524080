package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * The name of a road of a step and the distance before the step's maneuver at which it starts.
 */
public class WayName {

  @SerializedName("way_name")
  private final String wayName;
  @SerializedName("distance_along_geometry")
  private final double distanceAlongGeometry;

  public WayName(String wayName, double distanceAlongGeometry) {
    this.wayName = wayName;
    this.distanceAlongGeometry = distanceAlongGeometry;
  }

  public String getWayName() {
    return wayName;
  }

  public double getDistanceAlongGeometry() {
    return distanceAlongGeometry;
  }
}
