// Replacement for the chart library (MPAndroidChart), written from the app's calls: a list of bars with one colour, its highlight look and its value text colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {
  private final List<BarEntry> entries;
  private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
  private int highLightColor = Color.BLACK;
  private int highLightAlpha = 120;
  private int valueTextColor = Color.BLACK;
  private boolean drawValues = true;

  public BarDataSet(List<BarEntry> entries, String label) {
    // The label is ignored and the list is copied, unlike MPAndroidChart, which keeps both the
    // label and the caller's list.
    this.entries = new ArrayList<>(entries);
  }

  @Override
  public int getEntryCount() {
    return entries.size();
  }

  @Override
  public BarEntry getEntryForIndex(int index) {
    return entries.get(index);
  }

  @Override
  public BarEntry getEntryForXValue(float xValue, float closestToY) {
    BarEntry best = null;
    for (BarEntry entry : entries) {
      if (best == null || Math.abs(entry.getX() - xValue) < Math.abs(best.getX() - xValue)
          || (entry.getX() == best.getX() && Math.abs(entry.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
        best = entry;
      }
    }
    return best;
  }

  @Override
  public YAxis.AxisDependency getAxisDependency() {
    // Always LEFT in this stub; in MPAndroidChart, LEFT is only a default that can be changed.
    return YAxis.AxisDependency.LEFT;
  }

  @Override
  public boolean isHighlightEnabled() {
    // Always true in this stub; in MPAndroidChart, true is only a default that can be changed.
    return true;
  }

  @Override
  public int getHighLightColor() {
    return highLightColor;
  }

  @Override
  public int getHighLightAlpha() {
    return highLightAlpha;
  }

  public void setHighLightAlpha(int alpha) {
    highLightAlpha = alpha;
  }

  @Override
  public int getColor() {
    return colors.get(0);
  }

  @Override
  public int getColor(int index) {
    return colors.get(index % colors.size());
  }

  public void setColor(int color) {
    colors = Collections.singletonList(color);
  }

  @Override
  public List<Integer> getColors() {
    return colors;
  }

  /** The replacement draws plain colours: no gradients. */
  @Override
  public GradientColor getGradientColor() {
    return null;
  }

  @Override
  public GradientColor getGradientColor(int index) {
    return null;
  }

  @Override
  public List<GradientColor> getGradientColors() {
    return null;
  }

  @Override
  public int getBarBorderColor() {
    return Color.BLACK;
  }

  /** No border. */
  @Override
  public float getBarBorderWidth() {
    return 0f;
  }

  @Override
  public int getBarShadowColor() {
    return Color.rgb(215, 215, 215);
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  public boolean isDrawValuesEnabled() {
    return drawValues;
  }
}
