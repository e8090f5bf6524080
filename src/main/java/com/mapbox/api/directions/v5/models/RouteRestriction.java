package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The traffic restrictions that a route passes through, as messages to show with the route.
 */
public class RouteRestriction {

  @SerializedName("restrictions")
  private final List<String> restrictions;

  public RouteRestriction(List<String> restrictions) {
    this.restrictions = restrictions;
  }

  public List<String> restrictions() {
    return restrictions;
  }
}
