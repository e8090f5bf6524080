// Replacement for the chart library (MPAndroidChart), written from the app's calls: the data sets of a bar chart and the width of their bars, in x units.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.Arrays;
import java.util.List;

public class BarData {
  private final List<IBarDataSet> dataSets;

  public BarData(IBarDataSet... dataSets) {
    this.dataSets = Arrays.asList(dataSets);
  }

  public float getBarWidth() {
    return 0.85f;
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  /** Null when there is no such data set. */
  public IBarDataSet getDataSetByIndex(int index) {
    return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
  }
}
