// Replacement of the directions library's route model (mapbox-sdk-services 4.9.0) with the members that the
// app's directions service sends besides the library's: uuid, message, tags, restriction, route labels and whether it may
// start with a turn, its road edges; and the route line's features (by congestion) that the map draws.
// The library's own members and JSON names stay; Gson reads and writes the fields through the library's
// adapter factory, which asks typeAdapter for this class.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mapbox.api.directions.v5.DirectionsAdapterFactory;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointAsCoordinatesTypeAdapter;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectionsRoute extends DirectionsJsonObject {

  @SerializedName("routeIndex")
  private String routeIndex;
  private Double distance;
  private Double duration;
  private String geometry;
  private Double weight;
  @SerializedName("weight_name")
  private String weightName;
  private List<RouteLeg> legs;
  private RouteOptions routeOptions;
  @SerializedName("voiceLocale")
  private String voiceLanguage;
  private String uuid;
  private String message;
  private List<RouteTag> tags;
  private RouteRestriction restriction;
  @SerializedName("route_labels")
  private List<RouteLabel> routeLabels;
  @SerializedName("can_turn_at_origin")
  private Boolean canTurnAtOrigin;
  private String edges;

  public static Builder builder() {
    return new Builder(new DirectionsRoute());
  }

  public String routeIndex() {
    return routeIndex;
  }

  public Double distance() {
    return distance;
  }

  public Double duration() {
    return duration;
  }

  public String geometry() {
    return geometry;
  }

  public Double weight() {
    return weight;
  }

  public String weightName() {
    return weightName;
  }

  public List<RouteLeg> legs() {
    return legs;
  }

  public RouteOptions routeOptions() {
    return routeOptions;
  }

  public String voiceLanguage() {
    return voiceLanguage;
  }

  /** The id that the directions service gives this route. */
  public String uuid() {
    return uuid;
  }

  public String message() {
    return message;
  }

  public List<RouteTag> tags() {
    return tags;
  }

  /** The route's road edges as the service sent them; an off-route request sends them back. */
  public String edges() {
    return edges;
  }

  public RouteRestriction restriction() {
    return restriction;
  }

  public List<RouteLabel> routeLabels() {
    return routeLabels;
  }

  /** Whether the route may start with a turn at the origin (otherwise it starts straight ahead). */
  public Boolean canTurnAtOrigin() {
    return canTurnAtOrigin;
  }

  /**
   * The route line as the map draws it: one line for each run of equal congestion along each leg,
   * with its "congestion" level (0 unknown or low, 1 moderate, 2 heavy, 3 severe) and its "leg"
   * index. Without congestion annotations the whole line is one feature of level 0. Null without
   * a geometry.
   */
  public FeatureCollection featureCollection() {
    if (geometry == null) {
      return null;
    }
    List<Point> points = PolylineUtils.decode(geometry, 6);
    List<Feature> features = new ArrayList<>();
    int segment = 0;
    for (int leg = 0; legs != null && leg < legs.size(); leg++) {
      LegAnnotation annotation = legs.get(leg).annotation();
      List<String> congestion = annotation != null ? annotation.congestion() : null;
      if (congestion == null) {
        continue;
      }
      int runStart = 0;
      for (int i = 1; i <= congestion.size(); i++) {
        if (i == congestion.size() || !congestion.get(i).equals(congestion.get(runStart))) {
          int from = segment + runStart;
          int to = Math.min(segment + i, points.size() - 1);
          if (to > from) {
            features.add(lineFeature(points.subList(from, to + 1), congestionLevel(congestion.get(runStart)), leg));
          }
          runStart = i;
        }
      }
      segment += congestion.size();
    }
    if (features.isEmpty() && points.size() > 1) {
      features.add(lineFeature(points, 0, 0));
    }
    return FeatureCollection.fromFeatures(features);
  }

  private static Feature lineFeature(List<Point> points, int congestion, int leg) {
    Feature feature = Feature.fromGeometry(LineString.fromLngLats(new ArrayList<>(points)));
    feature.addNumberProperty("congestion", congestion);
    feature.addNumberProperty("leg", leg);
    return feature;
  }

  private static int congestionLevel(String congestion) {
    switch (congestion) {
      case "moderate":
        return 1;
      case "heavy":
        return 2;
      case "severe":
        return 3;
      default:
        return 0;
    }
  }

  public Builder toBuilder() {
    return new Builder(copy());
  }

  private DirectionsRoute copy() {
    DirectionsRoute r = new DirectionsRoute();
    r.routeIndex = routeIndex;
    r.distance = distance;
    r.duration = duration;
    r.geometry = geometry;
    r.weight = weight;
    r.weightName = weightName;
    r.legs = legs;
    r.routeOptions = routeOptions;
    r.voiceLanguage = voiceLanguage;
    r.uuid = uuid;
    r.message = message;
    r.tags = tags;
    r.restriction = restriction;
    r.routeLabels = routeLabels;
    r.canTurnAtOrigin = canTurnAtOrigin;
    r.edges = edges;
    return r;
  }

  public static TypeAdapter<DirectionsRoute> typeAdapter(Gson gson) {
    return gson.getDelegateAdapter(null, TypeToken.get(DirectionsRoute.class));
  }

  public static DirectionsRoute fromJson(String json) {
    return new GsonBuilder()
        .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
        .registerTypeAdapter(Point.class, new PointAsCoordinatesTypeAdapter())
        .create()
        .fromJson(json, DirectionsRoute.class);
  }

  public static class Builder {
    private final DirectionsRoute route;

    Builder(DirectionsRoute route) {
      this.route = route;
    }

    public Builder distance(Double distance) {
      route.distance = distance;
      return this;
    }

    public Builder duration(Double duration) {
      route.duration = duration;
      return this;
    }

    public Builder geometry(String geometry) {
      route.geometry = geometry;
      return this;
    }

    public Builder weight(Double weight) {
      route.weight = weight;
      return this;
    }

    public Builder weightName(String weightName) {
      route.weightName = weightName;
      return this;
    }

    public Builder legs(List<RouteLeg> legs) {
      route.legs = legs;
      return this;
    }

    public Builder routeOptions(RouteOptions routeOptions) {
      route.routeOptions = routeOptions;
      return this;
    }

    public Builder voiceLanguage(String voiceLanguage) {
      route.voiceLanguage = voiceLanguage;
      return this;
    }

    public Builder routeIndex(String routeIndex) {
      route.routeIndex = routeIndex;
      return this;
    }

    public Builder uuid(String uuid) {
      route.uuid = uuid;
      return this;
    }

    public DirectionsRoute build() {
      if (route.distance == null || route.duration == null) {
        throw new IllegalStateException("Missing required properties: distance duration");
      }
      return route.copy();
    }
  }
}
