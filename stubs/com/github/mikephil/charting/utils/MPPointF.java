// Replacement for the chart library (MPAndroidChart), written from the app's calls: a point or offset in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
  public float x;
  public float y;

  public MPPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
