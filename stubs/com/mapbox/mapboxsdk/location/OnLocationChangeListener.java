// Stand-in for the map renderer (MapLibre SDK): hears each new location that the location component shows.
package com.mapbox.mapboxsdk.location;

import android.location.Location;

public interface OnLocationChangeListener {
  void onLocationChanged(Location location);
}
