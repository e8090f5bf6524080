// Replacement for the chart library (MPAndroidChart), written from the app's calls: a view, built from a layout, that a chart draws at its highlighted value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
  private BarChart chartView;

  public MarkerView(Context context, int layoutResource) {
    super(context);
    LayoutInflater.from(context).inflate(layoutResource, this);
    setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public void setChartView(BarChart chart) {
    chartView = chart;
  }

  public BarChart getChartView() {
    return chartView;
  }

  /** Where the marker's top left corner goes, relative to the value's point. */
  public MPPointF getOffset() {
    return new MPPointF(0f, 0f);
  }

  /** The offset, moved so that the marker stays inside the chart. */
  public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
    MPPointF offset = getOffset();
    MPPointF result = new MPPointF(offset.x, offset.y);
    if (posX + result.x < 0) {
      result.x = -posX;
    } else if (chartView != null && posX + getWidth() + result.x > chartView.getWidth()) {
      result.x = chartView.getWidth() - posX - getWidth();
    }
    if (posY + result.y < 0) {
      result.y = -posY;
    } else if (chartView != null && posY + getHeight() + result.y > chartView.getHeight()) {
      result.y = chartView.getHeight() - posY - getHeight();
    }
    return result;
  }

  /** Measures and lays the marker out for its new content; subclasses fill the content first. */
  public void refreshContent(Entry e, Highlight highlight) {
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  /** The chart draws the marker itself, so a marker that isn't visible draws nothing here. */
  @Override
  public void draw(Canvas canvas) {
    if (getVisibility() == VISIBLE) {
      super.draw(canvas);
    }
  }

  public void draw(Canvas canvas, float posX, float posY) {
    MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
    int saveId = canvas.save();
    canvas.translate(posX + offset.x, posY + offset.y);
    draw(canvas);
    canvas.restoreToCount(saveId);
  }
}
