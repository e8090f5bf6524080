// Replacement for the chart library (MPAndroidChart), written from the app's calls: the start and end colours of a bar's gradient.
package com.github.mikephil.charting.model;

public class GradientColor {
  private final int startColor;
  private final int endColor;

  public GradientColor(int startColor, int endColor) {
    this.startColor = startColor;
    this.endColor = endColor;
  }

  public int getStartColor() {
    return startColor;
  }

  public int getEndColor() {
    return endColor;
  }
}
