// Replacement for the chart library (MPAndroidChart), written from the app's calls: a y-axis, on the left or the right of the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  private final AxisDependency axisDependency;

  public YAxis(AxisDependency axisDependency) {
    this.axisDependency = axisDependency;
  }

  public AxisDependency getAxisDependency() {
    return axisDependency;
  }

  public enum AxisDependency {
    LEFT,
    RIGHT
  }
}
