// Replacement for the chart library (MPAndroidChart), written from the app's calls: the bars of one data set, their colours and how they are drawn.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;
import java.util.List;

public interface IBarDataSet {
  int getEntryCount();

  BarEntry getEntryForIndex(int index);

  /** The entry whose x is closest to xValue; of several, the one whose y is closest to closestToY. */
  BarEntry getEntryForXValue(float xValue, float closestToY);

  YAxis.AxisDependency getAxisDependency();

  boolean isHighlightEnabled();

  int getHighLightColor();

  int getHighLightAlpha();

  int getColor();

  int getColor(int index);

  List<Integer> getColors();

  GradientColor getGradientColor();

  GradientColor getGradientColor(int index);

  List<GradientColor> getGradientColors();

  int getBarBorderColor();

  float getBarBorderWidth();

  int getBarShadowColor();
}
