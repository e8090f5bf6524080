// Replacement for the chart library (MPAndroidChart), written from the app's calls: the x-axis, drawn along the bottom or the top of the data.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  private XAxisPosition position = XAxisPosition.TOP;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }

  public enum XAxisPosition {
    TOP,
    BOTTOM
  }
}
