// Replacement for the chart library (MPAndroidChart), written from the app's calls: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
  /** By default the value with at most one decimal. */
  public String getFormattedValue(float value) {
    return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 10) / 10f);
  }
}
