// Replacement for the chart library (MPAndroidChart), written from the app's calls: an axis: its range, label spacing and formatter, and which of its line, grid lines and labels are drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
  private boolean drawGridLines = true;
  private boolean drawAxisLine = true;
  private boolean drawLabels = true;
  private float granularity = 1f;
  private float gridLineWidth = 1f;
  private int gridColor = Color.GRAY;
  private int axisLineColor = Color.GRAY;
  private Float axisMinimum;
  private Float axisMaximum;
  private ValueFormatter valueFormatter;

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public void setDrawLabels(boolean enabled) {
    drawLabels = enabled;
  }

  public boolean isDrawLabelsEnabled() {
    return drawLabels;
  }

  /** The smallest step between two labels, in axis values. */
  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public float getGridLineWidth() {
    return gridLineWidth;
  }

  public void setGridLineWidth(float width) {
    gridLineWidth = width;
  }

  public int getGridColor() {
    return gridColor;
  }

  public int getAxisLineColor() {
    return axisLineColor;
  }

  public void setAxisLineColor(int color) {
    axisLineColor = color;
  }

  /** The set minimum, or the fallback when none is set. */
  public float getAxisMinimum(float fallback) {
    return axisMinimum != null ? axisMinimum : fallback;
  }

  public float getAxisMinimum() {
    return getAxisMinimum(0f);
  }

  public void setAxisMinimum(float min) {
    axisMinimum = min;
  }

  /** The set maximum, or the fallback when none is set. */
  public float getAxisMaximum(float fallback) {
    return axisMaximum != null ? axisMaximum : fallback;
  }

  public float getAxisMaximum() {
    return getAxisMaximum(0f);
  }

  public void setAxisMaximum(float max) {
    axisMaximum = max;
  }

  /** The code's formatter, or a plain one that shows the number. */
  public ValueFormatter getValueFormatter() {
    if (valueFormatter == null) {
      valueFormatter = new ValueFormatter() {
      };
    }
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
