// Replacement for the chart library (MPAndroidChart), written from the app's calls: the span of one value within a stacked bar.
package com.github.mikephil.charting.highlight;

public final class Range {
  public float from;
  public float to;

  public Range(float from, float to) {
    this.from = from;
    this.to = to;
  }
}
