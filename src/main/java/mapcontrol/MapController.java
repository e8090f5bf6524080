package mapcontrol;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Keeps the navigation map's padding: while the camera follows the user (GPS tracking) the
 * padding pushes the user's position to the lower part of the map; while a route is shown in
 * overview the route's own padding is used.
 */
public class MapController {

  /** The user's position sits this far down the map while tracking. */
  private static final float TRACKING_TOP_RATIO = 0.5f;

  private final MapView mapView;
  private final MapboxMap map;
  private final boolean enabled;
  private int[] routeIndices = new int[] {0, 0, 0, 0};
  private boolean gpsEnabled;
  private boolean headingEnabled;

  public MapController(MapView mapView, MapboxMap map, boolean isEnabled) {
    this.mapView = mapView;
    this.map = map;
    this.enabled = isEnabled;
  }

  /** Back to the tracking padding; does nothing while padding adjustment is off. */
  public void initialize() {
    gpsEnabled = true;
    if (!enabled) {
      return;
    }
    int top = (int) (mapView.getHeight() * TRACKING_TOP_RATIO);
    map.setPadding(0, top, 0, 0);
  }

  /** Leaves the overview: tracking padding again, heading cleared. */
  public void disableTracking() {
    headingEnabled = false;
    initialize();
  }

  /** Overview: the given padding replaces the tracking padding. */
  public void resetRouteIndices(int[] padding) {
    gpsEnabled = false;
    headingEnabled = true;
    applyPadding(padding);
  }

  public void setRouteIndices(int[] indices) {
    routeIndices = indices.clone();
    applyPadding(routeIndices);
  }

  public boolean isGpsEnabled() {
    return gpsEnabled;
  }

  public boolean isHeadingEnabled() {
    return headingEnabled;
  }

  private void applyPadding(int[] padding) {
    map.setPadding(padding[0], padding[1], padding[2], padding[3]);
  }

  /**
   * The padding that keeps a route clear of the screen parts given in mapRect (left, top, right,
   * bottom), plus a margin of a tenth of the map's smaller side; entering leaves room for the
   * sheet at the bottom as well.
   */
  public static int[] createRouteBounds(int[] mapRect, MapView mapView, boolean isEntering) {
    int margin = Math.min(mapView.getWidth(), mapView.getHeight()) / 10;
    int bottom = mapRect[3] + margin + (isEntering ? mapView.getHeight() / 5 : 0);
    return new int[] {mapRect[0] + margin, mapRect[1] + margin, mapRect[2] + margin, bottom};
  }
}
