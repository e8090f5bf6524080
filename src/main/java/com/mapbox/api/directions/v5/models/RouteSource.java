package com.mapbox.api.directions.v5.models;

/**
 * Where routes come from: the online directions service, or the offline routing graph stored at
 * a path on the device.
 */
public class RouteSource {

  private final String routingFilePath;

  private RouteSource(String routingFilePath) {
    this.routingFilePath = routingFilePath;
  }

  public static RouteSource createOnlineRouteSource() {
    return new RouteSource(null);
  }

  public static RouteSource createOfflineRouteSource(String routingFilePath) {
    return new RouteSource(routingFilePath);
  }

  public boolean isOffline() {
    return routingFilePath != null;
  }

  public String getRoutingFilePath() {
    return routingFilePath;
  }
}
