package com.mapbox.api.directions.v5;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;
import com.mapbox.geojson.GeometryAdapterFactory;
import com.mapbox.geojson.gson.GeoJsonAdapterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;

/**
 * Stand-in for the directions request of the app's fork of the directions SDK (the served
 * mapbox-sdk-services 4.9.0 lacks the fork's members): a builder for one route request to the
 * online directions service, with the fork's extras (the app's HTTP client, restriction options,
 * the latest locations and the current way), and the blocking call that sends it. The request
 * follows the directions API: {base}directions/v5/{user}/{profile}/{lng,lat;...}, options as query
 * parameters. An offline route source (the device's routing graph) is not served here: its call
 * fails with an IOException.
 */
public abstract class MapboxDirections {

  public static Builder builder(Context context, RouteSource routeSource) {
    return new Builder(routeSource);
  }

  /**
   * Sends the request and returns the HTTP response, the route body parsed on success.
   */
  public abstract Response<DirectionsResponse> executeCall() throws IOException;

  public static class Builder {
    private final RouteSource routeSource;
    private String baseUrl;
    private String user = "mapbox";
    private String profile;
    private String accessToken;
    private Point origin;
    private Point destination;
    private final List<Point> waypoints = new ArrayList<>();
    private final List<String> bearings = new ArrayList<>();
    private Boolean alternatives;
    private OkHttpClient client;
    private Map<String, String> restrictionOptions;
    private List<PointWithBearing> latestLocations;
    private WayId latestWayId;

    Builder(RouteSource routeSource) {
      this.routeSource = routeSource;
    }

    public Builder baseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder user(String user) {
      this.user = user;
      return this;
    }

    public Builder profile(String profile) {
      this.profile = profile;
      return this;
    }

    public Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    public Builder origin(Point origin) {
      this.origin = origin;
      return this;
    }

    public Builder destination(Point destination) {
      this.destination = destination;
      return this;
    }

    /**
     * A point between origin and destination, in the order added.
     */
    public Builder addWaypoint(Point waypoint) {
      waypoints.add(waypoint);
      return this;
    }

    public Builder alternatives(Boolean alternatives) {
      this.alternatives = alternatives;
      return this;
    }

    /**
     * The heading at the next coordinate, in degrees, and how far the route may deviate from it;
     * a null angle leaves that coordinate without a bearing.
     */
    public Builder addBearing(Double angle, Double tolerance) {
      bearings.add(angle == null || tolerance == null ? ""
          : String.format(Locale.US, "%s,%s", format(angle), format(tolerance)));
      return this;
    }

    /**
     * The client that sends the request, with the app's headers and interceptors.
     */
    public Builder client(OkHttpClient client) {
      this.client = client;
      return this;
    }

    /**
     * Sent as query parameters as they are (restriction flags, voice id).
     */
    public Builder restrictionOptions(Map<String, String> restrictionOptions) {
      this.restrictionOptions = restrictionOptions;
      return this;
    }

    public Builder latestLocations(List<PointWithBearing> latestLocations) {
      this.latestLocations = latestLocations;
      return this;
    }

    public Builder latestWayId(WayId latestWayId) {
      this.latestWayId = latestWayId;
      return this;
    }

    public MapboxDirections build() {
      if (origin == null || destination == null) {
        throw new IllegalStateException("An origin and destination are required before making the directions API request.");
      }
      final Request request = new Request.Builder().url(url()).get().build();
      final OkHttpClient httpClient = client != null ? client : new OkHttpClient();
      final boolean offline = routeSource != null && routeSource.isOffline();
      return new MapboxDirections() {
        @Override
        public Response<DirectionsResponse> executeCall() throws IOException {
          if (offline) {
            throw new IOException("Offline routing is not available");
          }
          okhttp3.Response response = httpClient.newCall(request).execute();
          if (!response.isSuccessful()) {
            return Response.error(response.body(), response);
          }
          DirectionsResponse body = new GsonBuilder()
              .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
              .registerTypeAdapterFactory(GeometryAdapterFactory.create())
              .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
              .create()
              .fromJson(response.body().charStream(), DirectionsResponse.class);
          response.body().close();
          // As the library does: each route carries the options of the request, with the answer's uuid.
          if (body != null && body.routes() != null) {
            List<DirectionsRoute> routes = new ArrayList<>();
            for (DirectionsRoute route : body.routes()) {
              routes.add(route.toBuilder().routeOptions(routeOptions(body.uuid())).build());
            }
            body = body.toBuilder().routes(routes).build();
          }
          return Response.success(body, response);
        }
      };
    }

    private RouteOptions routeOptions(String requestUuid) {
      List<Point> points = new ArrayList<>();
      points.add(origin);
      points.addAll(waypoints);
      points.add(destination);
      return RouteOptions.builder().baseUrl(baseUrl).user(user).profile(profile).coordinates(points)
          .alternatives(alternatives).bearings(bearings.isEmpty() ? null : String.join(";", bearings))
          .geometries("polyline6").overview("full").steps(true).accessToken(accessToken)
          .latestLocations(latestLocations).latestWayId(latestWayId).requestUuid(requestUuid).build();
    }

    private HttpUrl url() {
      List<Point> points = new ArrayList<>();
      points.add(origin);
      points.addAll(waypoints);
      points.add(destination);
      StringBuilder coordinates = new StringBuilder();
      for (Point point : points) {
        if (coordinates.length() > 0) {
          coordinates.append(';');
        }
        coordinates.append(format(point.longitude())).append(',').append(format(point.latitude()));
      }
      HttpUrl.Builder url = HttpUrl.parse(baseUrl).newBuilder()
          .addPathSegments("directions/v5")
          .addPathSegment(user)
          .addPathSegment(profile)
          .addPathSegment(coordinates.toString())
          .addQueryParameter("geometries", "polyline6")
          .addQueryParameter("overview", "full")
          .addQueryParameter("steps", "true");
      if (accessToken != null) {
        url.addQueryParameter("access_token", accessToken);
      }
      if (alternatives != null) {
        url.addQueryParameter("alternatives", alternatives.toString());
      }
      if (!bearings.isEmpty()) {
        url.addQueryParameter("bearings", String.join(";", bearings));
      }
      if (restrictionOptions != null) {
        for (Map.Entry<String, String> option : restrictionOptions.entrySet()) {
          url.addQueryParameter(option.getKey(), option.getValue());
        }
      }
      if (latestLocations != null && !latestLocations.isEmpty()) {
        List<String> locations = new ArrayList<>();
        for (PointWithBearing location : latestLocations) {
          locations.add(format(location.getLongitude()) + "," + format(location.getLatitude())
              + (location.getBearing() == null ? "" : "," + format(location.getBearing())));
        }
        url.addQueryParameter("latest_locations", String.join(";", locations));
      }
      if (latestWayId != null) {
        url.addQueryParameter("way_id", String.valueOf(latestWayId.getWayId()));
      }
      return url.build();
    }

    private static String format(double value) {
      return String.format(Locale.US, "%.6f", value).replaceAll("0+$", "").replaceAll("\\.$", "");
    }
  }
}
