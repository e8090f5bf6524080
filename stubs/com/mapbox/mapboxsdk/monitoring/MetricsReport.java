// Stand-in for the map renderer (MapLibre SDK): the renderer's metrics measured since the last report.
package com.mapbox.mapboxsdk.monitoring;

import java.util.List;

public final class MetricsReport {
  private final List<AggregatedMetric> metrics;
  private final int runningMs;

  public MetricsReport(List<AggregatedMetric> metrics, int runningMs) {
    this.metrics = metrics;
    this.runningMs = runningMs;
  }

  public List<AggregatedMetric> getMetrics() {
    return metrics;
  }

  public int getRunningMs() {
    return runningMs;
  }
}
