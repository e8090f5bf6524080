/*
 * Draws a 1dp grey dashed line through the middle of the view, 2dp drawn and 2dp blank. The
 * constructor fixes the orientation to vertical, so onDraw runs the vertical branch, which draws
 * from top to bottom at half the width.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DashedDividerView extends View {

  public static int HORIZONTAL = 0;
  public static int VERTICAL = 1;
  private Paint paint;
  private int orientation;

  public DashedDividerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Each size is converted from dp to pixels with the display density. For example, 2dp at
    // density 3 becomes 6px.
    float dashWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
        context.getResources()
            .getDisplayMetrics());
    float gapWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
        context.getResources()
            .getDisplayMetrics());
    float pathWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
        context.getResources()
            .getDisplayMetrics());

    orientation = VERTICAL;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(0xff979797);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(pathWidth);
    // DashPathEffect treats the first entry as the drawn length and the second as the gap. Both
    // are 2dp here, so the order has no visible effect.
    paint.setPathEffect(new DashPathEffect(new float[]{gapWidth, dashWidth}, 0));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (orientation == HORIZONTAL) {
      // Drawing at half the cross dimension centres the stroke. For example, a height of 10px puts
      // the line at y = 5.
      float center = getHeight() * 0.5f;
      canvas.drawLine(0, center, getWidth(), center, paint);
    } else {
      float center = getWidth() * 0.5f;
      canvas.drawLine(center, 0, center, getHeight(), paint);
    }
  }
}
