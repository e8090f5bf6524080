// Stand-in for the map renderer (MapLibre SDK): one performance metric of the renderer, summed up over a report.
package com.mapbox.mapboxsdk.monitoring;

public final class AggregatedMetric {
  private final String name;
  private final String styleId;
  private final String component;
  private final MetricType metricType;
  private final int count;
  private final float min;
  private final float max;
  private final float mean;
  private final float stddev;

  public AggregatedMetric(String name, String styleId, String component, MetricType metricType, int count,
      float min, float max, float mean, float stddev) {
    this.name = name;
    this.styleId = styleId;
    this.component = component;
    this.metricType = metricType;
    this.count = count;
    this.min = min;
    this.max = max;
    this.mean = mean;
    this.stddev = stddev;
  }

  public String getName() {
    return name;
  }

  public String getStyleId() {
    return styleId;
  }

  public String getComponent() {
    return component;
  }

  public MetricType getMetricType() {
    return metricType;
  }

  public int getCount() {
    return count;
  }

  public float getMin() {
    return min;
  }

  public float getMax() {
    return max;
  }

  public float getMean() {
    return mean;
  }

  public float getStddev() {
    return stddev;
  }
}
