// Replacement of the directions library's route options model (mapbox-sdk-services 4.9.0) with the members that the
// app sets besides the library's: the recent fixes and the road that an off-route request was made from.
// The library's own members and JSON names stay; Gson reads and writes the fields through the library's
// adapter factory, which asks typeAdapter for this class.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;

import java.util.List;

public class RouteOptions extends DirectionsJsonObject {

  private String baseUrl;
  private String user;
  private String profile;
  private List<Point> coordinates;
  private Boolean alternatives;
  private String language;
  private String radiuses;
  private String bearings;
  @SerializedName("continue_straight")
  private Boolean continueStraight;
  @SerializedName("roundabout_exits")
  private Boolean roundaboutExits;
  private String geometries;
  private String overview;
  private Boolean steps;
  private String annotations;
  private String exclude;
  @SerializedName("voice_instructions")
  private Boolean voiceInstructions;
  @SerializedName("banner_instructions")
  private Boolean bannerInstructions;
  @SerializedName("voice_units")
  private String voiceUnits;
  @SerializedName("access_token")
  private String accessToken;
  @SerializedName("uuid")
  private String requestUuid;
  private String approaches;
  @SerializedName("waypoints")
  private String waypointIndices;
  @SerializedName("waypoint_names")
  private String waypointNames;
  @SerializedName("waypoint_targets")
  private String waypointTargets;
  @SerializedName("latest_locations")
  private List<PointWithBearing> latestLocations;
  @SerializedName("latest_way_id")
  private WayId latestWayId;

  public static Builder builder() {
    return new Builder(new RouteOptions());
  }

  public String baseUrl() {
    return baseUrl;
  }

  public String user() {
    return user;
  }

  public String profile() {
    return profile;
  }

  public List<Point> coordinates() {
    return coordinates;
  }

  public Boolean alternatives() {
    return alternatives;
  }

  public String language() {
    return language;
  }

  public String radiuses() {
    return radiuses;
  }

  public String bearings() {
    return bearings;
  }

  public Boolean continueStraight() {
    return continueStraight;
  }

  public Boolean roundaboutExits() {
    return roundaboutExits;
  }

  public String geometries() {
    return geometries;
  }

  public String overview() {
    return overview;
  }

  public Boolean steps() {
    return steps;
  }

  public String annotations() {
    return annotations;
  }

  public String exclude() {
    return exclude;
  }

  public Boolean voiceInstructions() {
    return voiceInstructions;
  }

  public Boolean bannerInstructions() {
    return bannerInstructions;
  }

  public String voiceUnits() {
    return voiceUnits;
  }

  public String accessToken() {
    return accessToken;
  }

  public String requestUuid() {
    return requestUuid;
  }

  public String approaches() {
    return approaches;
  }

  public String waypointIndices() {
    return waypointIndices;
  }

  public String waypointNames() {
    return waypointNames;
  }

  public String waypointTargets() {
    return waypointTargets;
  }

  public List<PointWithBearing> latestLocations() {
    return latestLocations;
  }

  public WayId latestWayId() {
    return latestWayId;
  }

  public Builder toBuilder() {
    RouteOptions o = new RouteOptions();
    o.baseUrl = baseUrl;
    o.user = user;
    o.profile = profile;
    o.coordinates = coordinates;
    o.alternatives = alternatives;
    o.language = language;
    o.radiuses = radiuses;
    o.bearings = bearings;
    o.continueStraight = continueStraight;
    o.roundaboutExits = roundaboutExits;
    o.geometries = geometries;
    o.overview = overview;
    o.steps = steps;
    o.annotations = annotations;
    o.exclude = exclude;
    o.voiceInstructions = voiceInstructions;
    o.bannerInstructions = bannerInstructions;
    o.voiceUnits = voiceUnits;
    o.accessToken = accessToken;
    o.requestUuid = requestUuid;
    o.approaches = approaches;
    o.waypointIndices = waypointIndices;
    o.waypointNames = waypointNames;
    o.waypointTargets = waypointTargets;
    o.latestLocations = latestLocations;
    o.latestWayId = latestWayId;
    return new Builder(o);
  }

  public static TypeAdapter<RouteOptions> typeAdapter(Gson gson) {
    return gson.getDelegateAdapter(null, TypeToken.get(RouteOptions.class));
  }

  public static class Builder {
    private final RouteOptions options;

    Builder(RouteOptions options) {
      this.options = options;
    }

    public Builder baseUrl(String baseUrl) {
      options.baseUrl = baseUrl;
      return this;
    }

    public Builder user(String user) {
      options.user = user;
      return this;
    }

    public Builder profile(String profile) {
      options.profile = profile;
      return this;
    }

    public Builder coordinates(List<Point> coordinates) {
      options.coordinates = coordinates;
      return this;
    }

    public Builder alternatives(Boolean alternatives) {
      options.alternatives = alternatives;
      return this;
    }

    public Builder language(String language) {
      options.language = language;
      return this;
    }

    public Builder radiuses(String radiuses) {
      options.radiuses = radiuses;
      return this;
    }

    public Builder bearings(String bearings) {
      options.bearings = bearings;
      return this;
    }

    public Builder continueStraight(Boolean continueStraight) {
      options.continueStraight = continueStraight;
      return this;
    }

    public Builder roundaboutExits(Boolean roundaboutExits) {
      options.roundaboutExits = roundaboutExits;
      return this;
    }

    public Builder geometries(String geometries) {
      options.geometries = geometries;
      return this;
    }

    public Builder overview(String overview) {
      options.overview = overview;
      return this;
    }

    public Builder steps(Boolean steps) {
      options.steps = steps;
      return this;
    }

    public Builder annotations(String annotations) {
      options.annotations = annotations;
      return this;
    }

    public Builder exclude(String exclude) {
      options.exclude = exclude;
      return this;
    }

    public Builder voiceInstructions(Boolean voiceInstructions) {
      options.voiceInstructions = voiceInstructions;
      return this;
    }

    public Builder bannerInstructions(Boolean bannerInstructions) {
      options.bannerInstructions = bannerInstructions;
      return this;
    }

    public Builder voiceUnits(String voiceUnits) {
      options.voiceUnits = voiceUnits;
      return this;
    }

    public Builder accessToken(String accessToken) {
      options.accessToken = accessToken;
      return this;
    }

    public Builder requestUuid(String requestUuid) {
      options.requestUuid = requestUuid;
      return this;
    }

    public Builder approaches(String approaches) {
      options.approaches = approaches;
      return this;
    }

    public Builder waypointIndices(String waypointIndices) {
      options.waypointIndices = waypointIndices;
      return this;
    }

    public Builder waypointNames(String waypointNames) {
      options.waypointNames = waypointNames;
      return this;
    }

    public Builder waypointTargets(String waypointTargets) {
      options.waypointTargets = waypointTargets;
      return this;
    }

    public Builder latestLocations(List<PointWithBearing> latestLocations) {
      options.latestLocations = latestLocations;
      return this;
    }

    public Builder latestWayId(WayId latestWayId) {
      options.latestWayId = latestWayId;
      return this;
    }

    /**
     * Returns the builder's own object, unchecked, so later builder calls still change it; the
     * library's AutoValue builder throws when a required property is unset and returns a new
     * immutable instance.
     */
    public RouteOptions build() {
      return options;
    }
  }
}
