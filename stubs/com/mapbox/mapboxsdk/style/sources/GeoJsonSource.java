// Stand-in for the map renderer (MapLibre SDK): a source that holds the GeoJSON features the code gives it.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
  private List<Feature> features = Collections.emptyList();

  public GeoJsonSource(String id) {
    super(id);
  }

  public GeoJsonSource(String id, FeatureCollection features) {
    super(id);
    setGeoJson(features);
  }

  public void setGeoJson(FeatureCollection featureCollection) {
    List<Feature> list = featureCollection.features();
    features = list == null ? Collections.<Feature>emptyList() : new ArrayList<>(list);
  }

  public void setGeoJson(Feature feature) {
    features = Collections.singletonList(feature);
  }

  public void setGeoJson(Geometry geometry) {
    setGeoJson(Feature.fromGeometry(geometry));
  }

  /** The features that pass the filter; all of them when it is null. */
  public List<Feature> querySourceFeatures(Expression filter) {
    List<Feature> result = new ArrayList<>();
    for (Feature feature : features) {
      if (filter == null || Boolean.TRUE.equals(filter.evaluate(feature))) {
        result.add(feature);
      }
    }
    return result;
  }
}
