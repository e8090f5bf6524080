// Stand-in for the map renderer (MapLibre SDK): the kinds of the renderer's performance metrics.
package com.mapbox.mapboxsdk.monitoring;

public enum MetricType {
  DURATION,
  COUNTER,
  GAUGE
}
