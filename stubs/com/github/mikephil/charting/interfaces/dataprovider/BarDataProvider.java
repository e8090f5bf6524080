// Replacement for the chart library (MPAndroidChart), written from the app's calls: what a bar renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
  BarData getBarData();

  Transformer getTransformer(YAxis.AxisDependency axis);

  boolean isInverted(YAxis.AxisDependency axis);

  boolean isHighlightFullBarEnabled();

  boolean isDrawBarShadowEnabled();
}
