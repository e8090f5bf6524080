package ir.obredex.navigation.ui.map;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * Reads the name of the road drawn at a screen point from the map's road layer.
 */
class RerouteInput {

  static final String ROAD_LAYER_ID = "road";
  private static final float HALF_BOX = 10f;

  private final MapboxMap map;

  RerouteInput(MapboxMap map) {
    this.map = map;
  }

  /**
   * The name of the first road feature with a name around the point, or null.
   */
  String findRoadName(PointF point) {
    RectF box = new RectF(point.x - HALF_BOX, point.y - HALF_BOX, point.x + HALF_BOX, point.y + HALF_BOX);
    List<Feature> features = map.queryRenderedFeatures(box, ROAD_LAYER_ID);
    for (Feature feature : features) {
      if (feature.hasNonNullValueForProperty("name")) {
        JsonElement name = feature.getProperty("name");
        return name.getAsString();
      }
    }
    return null;
  }
}
