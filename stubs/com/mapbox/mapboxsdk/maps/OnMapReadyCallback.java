// Stand-in for the map renderer (MapLibre SDK): called once the map view's map is ready.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
  void onMapReady(MapboxMap mapboxMap);
}
