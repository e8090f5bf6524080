// Replacement of the directions library's response model (mapbox-sdk-services 4.9.0) with the members that
// the app's directions service sends besides the library's: the navigation settings, taxi availability,
// origin and destination titles and the restrictions that the user may avoid. See DirectionsRoute for how
// Gson reads it.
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

public class DirectionsResponse extends DirectionsJsonObject {

  private String code;
  private String message;
  private List<DirectionsWaypoint> waypoints;
  private List<DirectionsRoute> routes;
  private String uuid;
  @SerializedName("navigation_config")
  private NavigationConfig navigationConfig;
  @SerializedName("taxi_available")
  private Boolean taxiAvailable;
  private String sourceTitle;
  private String destinationTitle;
  private RestrictionOptions restrictionOptions;

  public static Builder builder() {
    return new Builder(new DirectionsResponse());
  }

  public String code() {
    return code;
  }

  public String message() {
    return message;
  }

  public List<DirectionsWaypoint> waypoints() {
    return waypoints;
  }

  public List<DirectionsRoute> routes() {
    return routes;
  }

  public String uuid() {
    return uuid;
  }

  public NavigationConfig navigationConfig() {
    return navigationConfig;
  }

  public Boolean isTaxiAvailable() {
    return taxiAvailable;
  }

  public String sourceTitle() {
    return sourceTitle;
  }

  public String destinationTitle() {
    return destinationTitle;
  }

  public RestrictionOptions restrictionOptions() {
    return restrictionOptions;
  }

  public Builder toBuilder() {
    return new Builder(copy());
  }

  private DirectionsResponse copy() {
    DirectionsResponse r = new DirectionsResponse();
    r.code = code;
    r.message = message;
    r.waypoints = waypoints;
    r.routes = routes;
    r.uuid = uuid;
    r.navigationConfig = navigationConfig;
    r.taxiAvailable = taxiAvailable;
    r.sourceTitle = sourceTitle;
    r.destinationTitle = destinationTitle;
    r.restrictionOptions = restrictionOptions;
    return r;
  }

  /**
   * A reflective Gson adapter that reads a response without code or routes as null, where the
   * library's generated adapter rejects such a response.
   */
  public static TypeAdapter<DirectionsResponse> typeAdapter(Gson gson) {
    return gson.getDelegateAdapter(null, TypeToken.get(DirectionsResponse.class));
  }

  public static DirectionsResponse fromJson(String json) {
    return new GsonBuilder()
        .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
        .registerTypeAdapter(Point.class, new PointAsCoordinatesTypeAdapter())
        .create()
        .fromJson(json, DirectionsResponse.class);
  }

  public static class Builder {
    private final DirectionsResponse response;

    Builder(DirectionsResponse response) {
      this.response = response;
    }

    public Builder code(String code) {
      response.code = code;
      return this;
    }

    public Builder message(String message) {
      response.message = message;
      return this;
    }

    public Builder waypoints(List<DirectionsWaypoint> waypoints) {
      response.waypoints = waypoints;
      return this;
    }

    public Builder routes(List<DirectionsRoute> routes) {
      response.routes = routes;
      return this;
    }

    public Builder uuid(String uuid) {
      response.uuid = uuid;
      return this;
    }

    /**
     * Returns a copy without any check, so a response built without code or routes keeps them
     * null; the library's build throws IllegalStateException when either of these required
     * properties was not set.
     */
    public DirectionsResponse build() {
      return response.copy();
    }
  }
}
