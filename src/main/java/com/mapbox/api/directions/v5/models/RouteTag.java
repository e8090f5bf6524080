package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * A tag of a route compared with its alternatives (for example the fastest or the shortest): its
 * type and the title shown with the route.
 */
public class RouteTag {

  @SerializedName("type")
  private final String type;
  @SerializedName("title")
  private final String title;

  public RouteTag(String type, String title) {
    this.type = type;
    this.title = title;
  }

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }
}
