package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The traffic restrictions that a route passes through, each with its title, state message and
 * whether it is in force now, and one message for them all.
 */
public class RouteRestriction {

  @SerializedName("restrictions")
  private final List<Restriction> restrictions;
  @SerializedName("message")
  private final String message;

  public RouteRestriction(List<Restriction> restrictions, String message) {
    this.restrictions = restrictions;
    this.message = message;
  }

  public List<Restriction> restrictions() {
    return restrictions;
  }

  public String message() {
    return message;
  }

  /** One restriction zone on the route. */
  public static class Restriction {

    @SerializedName("title")
    private final String title;
    @SerializedName("message")
    private final String message;
    @SerializedName("is_active")
    private final boolean active;

    public Restriction(String title, String message, boolean active) {
      this.title = title;
      this.message = message;
      this.active = active;
    }

    public String title() {
      return title;
    }

    public String message() {
      return message;
    }

    public boolean isActive() {
      return active;
    }
  }
}
