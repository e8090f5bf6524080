// Stand-in for the map renderer (MapLibre SDK): the one-time set-up of the map SDK, holding its API key.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
  private static Mapbox instance;

  private final String apiKey;

  private Mapbox(String apiKey) {
    this.apiKey = apiKey;
  }

  public static synchronized Mapbox getInstance(Context context, String apiKey, WellKnownTileServer tileServer) {
    if (instance == null) {
      instance = new Mapbox(apiKey);
    }
    return instance;
  }

  public static synchronized boolean hasInstance() {
    return instance != null;
  }

  /** Null until getInstance has run. */
  public static synchronized String getApiKey() {
    return instance == null ? null : instance.apiKey;
  }
}
