// Stand-in for the map renderer (MapLibre SDK): why an offline region's download failed.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionError {
  private final String message;

  OfflineRegionError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
