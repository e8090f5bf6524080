/*
 * Exposes one constant box spanning latitudes -90 to 90 and longitudes -180 to 180.
 */
package app.main;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class MapBounds {
  public static final LatLngBounds WORLD_BOUNDS = LatLngBounds.from(90.0, 180, -90.0, -180);
}
