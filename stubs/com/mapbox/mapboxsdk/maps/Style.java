// Stand-in for the map renderer (MapLibre SDK): a loaded style with the sources, layers and images that its JSON and the code add.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Style {
  private final String uri;
  private final Map<String, Source> sources = new LinkedHashMap<>();
  /** Bottom layer first. */
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, Bitmap> images = new HashMap<>();

  /** Takes the sources and layers of the style JSON; a JSON that doesn't parse gives an empty style. */
  Style(String uri, String json) {
    this.uri = uri;
    if (json == null) {
      return;
    }
    try {
      JSONObject root = new JSONObject(json);
      JSONObject sourceObjects = root.optJSONObject("sources");
      if (sourceObjects != null) {
        Iterator<String> ids = sourceObjects.keys();
        while (ids.hasNext()) {
          String id = ids.next();
          JSONObject source = sourceObjects.getJSONObject(id);
          if ("geojson".equals(source.optString("type"))) {
            JSONObject data = source.optJSONObject("data");
            sources.put(id, data == null ? new GeoJsonSource(id) : new GeoJsonSource(id, FeatureCollection.fromJson(data.toString())));
          } else {
            // Every source type other than geojson, raster and image sources included, becomes a
            // VectorSource here. A geojson source whose data is a URL rather than an object gets
            // no features, whereas the SDK fetches that data.
            sources.put(id, new VectorSource(id));
          }
        }
      }
      JSONArray layerObjects = root.optJSONArray("layers");
      for (int i = 0; layerObjects != null && i < layerObjects.length(); i++) {
        JSONObject layer = layerObjects.getJSONObject(i);
        Layer created = createLayer(layer.optString("type"), layer.getString("id"), layer.optString("source"));
        JSONObject layout = layer.optJSONObject("layout");
        if (layout != null && layout.has("visibility")) {
          // Only the layout visibility is taken from the layer JSON; paint properties, filters and
          // zoom ranges are dropped.
          created.setProperties(PropertyFactory.visibility(layout.getString("visibility")));
        }
        layers.add(created);
      }
    } catch (JSONException | RuntimeException e) {
      sources.clear();
      layers.clear();
    }
  }

  private static Layer createLayer(String type, String id, String sourceId) {
    switch (type) {
      case "circle":
        return new CircleLayer(id, sourceId);
      case "fill-extrusion":
        return new FillExtrusionLayer(id, sourceId);
      case "fill":
        return new FillLayer(id, sourceId);
      case "heatmap":
        return new HeatmapLayer(id, sourceId);
      case "line":
        return new LineLayer(id, sourceId);
      case "symbol":
        return new SymbolLayer(id, sourceId);
      default:
        // Background, raster and hillshade layers come out as a plain Layer here rather than as
        // their SDK classes.
        return new Layer(id, sourceId) {
        };
    }
  }

  public String getUri() {
    return uri;
  }

  public List<Source> getSources() {
    return new ArrayList<>(sources.values());
  }

  public Source getSource(String id) {
    return sources.get(id);
  }

  @SuppressWarnings("unchecked")
  public <T extends Source> T getSourceAs(String id) {
    return (T) sources.get(id);
  }

  public void addSource(Source source) {
    if (sources.containsKey(source.getId())) {
      throw new IllegalArgumentException("Source " + source.getId() + " already exists");
    }
    sources.put(source.getId(), source);
  }

  public boolean removeSource(String id) {
    return sources.remove(id) != null;
  }

  public List<Layer> getLayers() {
    return new ArrayList<>(layers);
  }

  public Layer getLayer(String id) {
    for (Layer layer : layers) {
      if (layer.getId().equals(id)) {
        return layer;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  public <T extends Layer> T getLayerAs(String id) {
    return (T) getLayer(id);
  }

  public void addLayer(Layer layer) {
    addLayerAt(layer, layers.size());
  }

  /** Goes on top when there is no layer below. */
  public void addLayerBelow(Layer layer, String below) {
    Layer belowLayer = getLayer(below);
    addLayerAt(layer, belowLayer == null ? layers.size() : layers.indexOf(belowLayer));
  }

  private void addLayerAt(Layer layer, int index) {
    if (getLayer(layer.getId()) != null) {
      throw new IllegalArgumentException("Layer " + layer.getId() + " already exists");
    }
    layers.add(index, layer);
  }

  public boolean removeLayer(String id) {
    return layers.remove(getLayer(id));
  }

  public void addImage(String name, Bitmap image) {
    images.put(name, image);
  }

  public Bitmap getImage(String name) {
    return images.get(name);
  }

  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }
}
