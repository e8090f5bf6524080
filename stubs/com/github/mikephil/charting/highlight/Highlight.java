// Replacement for the chart library (MPAndroidChart), written from the app's calls: a selected value of a chart, and where it was drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {
  private final float x;
  private final float y;
  private final int dataSetIndex;
  private float drawX;
  private float drawY;

  public Highlight(float x, float y, int dataSetIndex) {
    this.x = x;
    this.y = y;
    this.dataSetIndex = dataSetIndex;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public int getDataSetIndex() {
    return dataSetIndex;
  }

  /** The value's index in a stacked bar; the replacement's bars aren't stacked, so -1. */
  public int getStackIndex() {
    return -1;
  }

  public void setDraw(float x, float y) {
    drawX = x;
    drawY = y;
  }

  public float getDrawX() {
    return drawX;
  }

  public float getDrawY() {
    return drawY;
  }

  public boolean equalTo(Highlight other) {
    return other != null && other.dataSetIndex == dataSetIndex && other.x == x;
  }
}
