// Stand-in for the map renderer (MapLibre SDK): the tile servers that the SDK knows by name.
package com.mapbox.mapboxsdk;

public enum WellKnownTileServer {
  Mapbox
}
