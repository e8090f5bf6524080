// Stand-in for the map renderer (MapLibre annotation plugin): manages symbol annotations on a map's style; the code only creates it.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class SymbolManager {
  public SymbolManager(MapView mapView, MapboxMap map, Style style) {
  }
}
