// Stand-in for the map renderer (MapLibre SDK): hears taps on the location puck.
package com.mapbox.mapboxsdk.location;

public interface OnLocationClickListener {
  void onLocationComponentClick();
}
