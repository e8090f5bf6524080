// Stand-in for the map renderer (MapLibre SDK): an area, zoom range and style whose tiles an offline region would hold; the stand-in loads no tiles, so it keeps none of it.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class OfflineTilePyramidRegionDefinition {
  public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom, float pixelRatio) {
  }
}
