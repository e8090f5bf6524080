/*
 * Keeps one marker bitmap and adds it to the map's style each time a style finishes loading, so
 * the marker image is there in every new style.
 */
package ir.obredex.navigation.ui.map;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Adds the navigation marker image again to each newly loaded style.
 */
class RouteHolder implements MapView.OnDidFinishLoadingStyleListener {

  private final MapboxMap map;
  private final Bitmap marker;

  RouteHolder(MapboxMap map, Bitmap marker) {
    this.map = map;
    this.marker = marker;
  }

  @Override
  public void onDidFinishLoadingStyle() {
    Style style = map.getStyle();
    // With no style loaded there is nothing to add to; the next finished load adds the image.
    if (style != null) {
      style.addImage("mapbox-navigation-marker", marker);
    }
  }
}
