// Replacement for the chart library (MPAndroidChart), written from the app's calls: what all parts of a chart share: whether they show, their typeface, text size and text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;
import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
  private boolean enabled = true;
  private Typeface typeface;
  private int textColor = Color.BLACK;
  private final float textSize = Utils.convertDpToPixel(10f);

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int color) {
    textColor = color;
  }

  public float getTextSize() {
    return textSize;
  }
}
