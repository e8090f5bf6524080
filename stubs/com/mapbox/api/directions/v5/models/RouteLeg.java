// Replacement of the directions library's leg model (mapbox-sdk-services 4.9.0) with the members that the
// app's directions service sends besides the library's: the traffic jams and traffic stories along the leg.
// See DirectionsRoute for how Gson reads it.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mapbox.api.directions.v5.DirectionsAdapterFactory;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointAsCoordinatesTypeAdapter;

import java.util.List;

/**
 * Holds one leg's figures as read from JSON. The builder fills a fresh leg and build returns a
 * field-by-field copy, so later setter calls don't change legs already built; lists are shared,
 * not copied. The traffic lists have no builder setters and are kept only through toBuilder.
 */
public class RouteLeg extends DirectionsJsonObject {

  private Double distance;
  private Double duration;
  private String summary;
  private List<LegStep> steps;
  private LegAnnotation annotation;
  @SerializedName("traffic_jams")
  private List<TrafficJam> trafficJams;
  @SerializedName("traffic_stories")
  private List<TrafficJam> trafficStories;

  public static Builder builder() {
    return new Builder(new RouteLeg());
  }

  public Double distance() {
    return distance;
  }

  public Double duration() {
    return duration;
  }

  public String summary() {
    return summary;
  }

  public List<LegStep> steps() {
    return steps;
  }

  public LegAnnotation annotation() {
    return annotation;
  }

  public List<TrafficJam> trafficJams() {
    return trafficJams;
  }

  public List<TrafficJam> trafficStories() {
    return trafficStories;
  }

  public Builder toBuilder() {
    return new Builder(copy());
  }

  private RouteLeg copy() {
    RouteLeg l = new RouteLeg();
    l.distance = distance;
    l.duration = duration;
    l.summary = summary;
    l.steps = steps;
    l.annotation = annotation;
    l.trafficJams = trafficJams;
    l.trafficStories = trafficStories;
    return l;
  }

  public static TypeAdapter<RouteLeg> typeAdapter(Gson gson) {
    return gson.getDelegateAdapter(null, TypeToken.get(RouteLeg.class));
  }

  public static RouteLeg fromJson(String json) {
    return new GsonBuilder()
        .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
        .registerTypeAdapter(Point.class, new PointAsCoordinatesTypeAdapter())
        .create()
        .fromJson(json, RouteLeg.class);
  }

  public static class Builder {
    private final RouteLeg leg;

    Builder(RouteLeg leg) {
      this.leg = leg;
    }

    public Builder distance(Double distance) {
      leg.distance = distance;
      return this;
    }

    public Builder duration(Double duration) {
      leg.duration = duration;
      return this;
    }

    public Builder summary(String summary) {
      leg.summary = summary;
      return this;
    }

    public Builder steps(List<LegStep> steps) {
      leg.steps = steps;
      return this;
    }

    public Builder annotation(LegAnnotation annotation) {
      leg.annotation = annotation;
      return this;
    }

    public RouteLeg build() {
      return leg.copy();
    }
  }
}
