// Stand-in for the map renderer (MapLibre SDK): one result of a location engine.
package com.mapbox.mapboxsdk.location.engine;

import android.location.Location;

public final class LocationEngineResult {
  private final Location location;

  private LocationEngineResult(Location location) {
    this.location = location;
  }

  public static LocationEngineResult create(Location location) {
    return new LocationEngineResult(location);
  }

  /** The newest location, or null when there is none. */
  public Location getLastLocation() {
    return location;
  }
}
