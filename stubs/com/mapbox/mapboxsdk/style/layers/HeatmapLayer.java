// Stand-in for the map renderer (MapLibre SDK): a heatmap layer of the style.
package com.mapbox.mapboxsdk.style.layers;

public class HeatmapLayer extends Layer {
  public HeatmapLayer(String id, String sourceId) {
    super(id, sourceId);
  }
}
