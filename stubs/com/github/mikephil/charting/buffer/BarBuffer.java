// Replacement for the chart library (MPAndroidChart), written from the app's calls: the left, top, right and bottom values of each bar of a data set, ready to turn into pixels.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
  public final float[] buffer;
  private int size;
  private float phaseX = 1f;
  private float phaseY = 1f;
  private float barWidth = 1f;

  public BarBuffer(int entryCount) {
    buffer = new float[entryCount * 4];
  }

  public void setPhases(float phaseX, float phaseY) {
    this.phaseX = phaseX;
    this.phaseY = phaseY;
  }

  /** The replacement's buffers each hold one data set, so the index changes nothing. */
  public void setDataSet(int index) {
  }

  /** The replacement's axes are never inverted, so this changes nothing. */
  public void setInverted(boolean inverted) {
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }

  /** Fills the buffer with the bars that the x phase shows; each bar runs from 0 to its value scaled by the y phase. */
  public void feed(IBarDataSet dataSet) {
    int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * phaseX), buffer.length / 4);
    size = 0;
    for (int i = 0; i < count; i++) {
      BarEntry entry = dataSet.getEntryForIndex(i);
      float y = entry.getY() * phaseY;
      buffer[size++] = entry.getX() - barWidth / 2f;
      buffer[size++] = Math.max(y, 0);
      buffer[size++] = entry.getX() + barWidth / 2f;
      buffer[size++] = Math.min(y, 0);
    }
  }

  /** How many values of the buffer are filled: four a bar. */
  public int size() {
    return size;
  }
}
