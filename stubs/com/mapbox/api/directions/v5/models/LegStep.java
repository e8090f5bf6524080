// Replacement of the directions library's step model (mapbox-sdk-services 4.9.0) with the members that the
// app's directions service sends besides the library's: way ids, way names, tunnels and lane instructions
// along the step. See DirectionsRoute for how Gson reads it.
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

public class LegStep extends DirectionsJsonObject {

  private double distance;
  private double duration;
  private String geometry;
  private String name;
  private String ref;
  private String destinations;
  private String mode;
  private String pronunciation;
  @SerializedName("rotary_name")
  private String rotaryName;
  @SerializedName("rotary_pronunciation")
  private String rotaryPronunciation;
  private StepManeuver maneuver;
  private List<VoiceInstructions> voiceInstructions;
  private List<BannerInstructions> bannerInstructions;
  @SerializedName("driving_side")
  private String drivingSide;
  private double weight;
  private List<StepIntersection> intersections;
  private String exits;
  @SerializedName("way_ids")
  private List<WayId> wayIds;
  @SerializedName("way_names")
  private List<WayName> wayNames;
  private List<StepTunnel> tunnels;
  @SerializedName("lane_instructions")
  private List<LaneInstructions> laneInstructions;

  public static Builder builder() {
    return new Builder(new LegStep());
  }

  public double distance() {
    return distance;
  }

  public double duration() {
    return duration;
  }

  public String geometry() {
    return geometry;
  }

  public String name() {
    return name;
  }

  public String ref() {
    return ref;
  }

  public String destinations() {
    return destinations;
  }

  public String mode() {
    return mode;
  }

  public String pronunciation() {
    return pronunciation;
  }

  public String rotaryName() {
    return rotaryName;
  }

  public String rotaryPronunciation() {
    return rotaryPronunciation;
  }

  public StepManeuver maneuver() {
    return maneuver;
  }

  public List<VoiceInstructions> voiceInstructions() {
    return voiceInstructions;
  }

  public List<BannerInstructions> bannerInstructions() {
    return bannerInstructions;
  }

  public String drivingSide() {
    return drivingSide;
  }

  public double weight() {
    return weight;
  }

  public List<StepIntersection> intersections() {
    return intersections;
  }

  public String exits() {
    return exits;
  }

  public List<WayId> wayIds() {
    return wayIds;
  }

  public List<WayName> wayNames() {
    return wayNames;
  }

  public List<StepTunnel> tunnels() {
    return tunnels;
  }

  public List<LaneInstructions> laneInstructions() {
    return laneInstructions;
  }

  public Builder toBuilder() {
    return new Builder(copy());
  }

  private LegStep copy() {
    LegStep s = new LegStep();
    s.distance = distance;
    s.duration = duration;
    s.geometry = geometry;
    s.name = name;
    s.ref = ref;
    s.destinations = destinations;
    s.mode = mode;
    s.pronunciation = pronunciation;
    s.rotaryName = rotaryName;
    s.rotaryPronunciation = rotaryPronunciation;
    s.maneuver = maneuver;
    s.voiceInstructions = voiceInstructions;
    s.bannerInstructions = bannerInstructions;
    s.drivingSide = drivingSide;
    s.weight = weight;
    s.intersections = intersections;
    s.exits = exits;
    s.wayIds = wayIds;
    s.wayNames = wayNames;
    s.tunnels = tunnels;
    s.laneInstructions = laneInstructions;
    return s;
  }

  /**
   * A reflective Gson adapter that reads a step without mode or maneuver as null, where the
   * library's generated adapter rejects such a step.
   */
  public static TypeAdapter<LegStep> typeAdapter(Gson gson) {
    return gson.getDelegateAdapter(null, TypeToken.get(LegStep.class));
  }

  public static LegStep fromJson(String json) {
    return new GsonBuilder()
        .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
        .registerTypeAdapter(Point.class, new PointAsCoordinatesTypeAdapter())
        .create()
        .fromJson(json, LegStep.class);
  }

  /**
   * Has fewer setters than the library's builder: ref, destinations, pronunciation, the rotary
   * names and exits can only be carried over from an existing step through toBuilder.
   */
  public static class Builder {
    private final LegStep step;

    Builder(LegStep step) {
      this.step = step;
    }

    public Builder distance(double distance) {
      step.distance = distance;
      return this;
    }

    public Builder duration(double duration) {
      step.duration = duration;
      return this;
    }

    public Builder geometry(String geometry) {
      step.geometry = geometry;
      return this;
    }

    public Builder name(String name) {
      step.name = name;
      return this;
    }

    public Builder mode(String mode) {
      step.mode = mode;
      return this;
    }

    public Builder maneuver(StepManeuver maneuver) {
      step.maneuver = maneuver;
      return this;
    }

    public Builder voiceInstructions(List<VoiceInstructions> voiceInstructions) {
      step.voiceInstructions = voiceInstructions;
      return this;
    }

    public Builder bannerInstructions(List<BannerInstructions> bannerInstructions) {
      step.bannerInstructions = bannerInstructions;
      return this;
    }

    public Builder drivingSide(String drivingSide) {
      step.drivingSide = drivingSide;
      return this;
    }

    public Builder weight(double weight) {
      step.weight = weight;
      return this;
    }

    public Builder intersections(List<StepIntersection> intersections) {
      step.intersections = intersections;
      return this;
    }

    /**
     * Copies the step without checks, so an unset distance, duration or weight stays 0 and an
     * unset mode or maneuver stays null; the library's build throws IllegalStateException when any
     * of these required properties was not set.
     */
    public LegStep build() {
      return step.copy();
    }
  }
}
