package ir.obredex.navigation.ui.map;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

/**
 * Adds the hidden road layer that the road-name lookup reads, over the given source; once per
 * style.
 */
class ContributionsActor {

  private final MapboxMap map;

  ContributionsActor(MapboxMap map) {
    this.map = map;
  }

  void setSource(String sourceId, String sourceLayer) {
    Style style = map.getStyle();
    if (style == null || style.getLayer(RerouteInput.ROAD_LAYER_ID) != null) {
      return;
    }
    LineLayer roadLayer = new LineLayer(RerouteInput.ROAD_LAYER_ID, sourceId)
        .withSourceLayer(sourceLayer)
        .withProperties(PropertyFactory.visibility(Property.NONE));
    style.addLayer(roadLayer);
  }
}
