// Replacement for the chart library (MPAndroidChart), written from the app's calls: one bar of a bar chart; the replacement's bars aren't stacked.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
  /** The app's bar values are whole numbers. */
  public BarEntry(float x, int y, Object data) {
    super(x, y, data);
  }

  public boolean isStacked() {
    return false;
  }

  /** The sum of the positive values: the value itself when it is positive. */
  public float getPositiveSum() {
    return Math.max(getY(), 0);
  }

  /** The magnitude of the sum of the negative values. */
  public float getNegativeSum() {
    return Math.max(-getY(), 0);
  }

  /** One range from 0 to the value. */
  public Range[] getRanges() {
    return new Range[] {new Range(Math.min(0, getY()), Math.max(0, getY()))};
  }
}
