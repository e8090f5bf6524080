/*
 * Decides, for each touch passed through interception, whether the list may take over the gesture,
 * so drags across its scroll axis go on to the child views. A scroll listener keeps a flag that is
 * true whenever scrolling is under way. onInterceptTouchEvent records the touch-down point and
 * measures later move events against it. A touch-down during a scroll is handed to the parent
 * logic as a release.
 */
package ir.obredex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class OrientationAwareRecyclerView extends RecyclerView {

  private float lastTouchX = 0f;
  private float lastTouchY = 0f;
  /**
   * True from when the scroll state leaves idle (dragging or settling) until it returns to idle;
   * it is read only on touch-down.
   */
  private boolean scrolling = false;

  public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
      }
    });
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent e) {
    boolean result;
    RecyclerView.LayoutManager layoutManager = getLayoutManager();
    // Without a layout manager there are no scroll axes to test, so the default handling is used
    // unchanged.
    if (layoutManager == null) return super.onInterceptTouchEvent(e);
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        // Only intercept when the layout can scroll along the dominant drag direction
        float x = e.getX();
        float y = e.getY();
        // Move events never update lastTouchX/Y, so distances run from the touch-down point: down
        // at (0,0), move to (10,30) gives dx 10 and dy 30, so vertical ability decides; equal
        // distances go to the horizontal check.
        float dx = Math.abs(x - lastTouchX);
        float dy = Math.abs(y - lastTouchY);
        if (dy > dx) {
          result = layoutManager.canScrollVertically();
        } else {
          result = layoutManager.canScrollHorizontally();
        }
        break;
      case MotionEvent.ACTION_DOWN:
        lastTouchX = e.getX();
        lastTouchY = e.getY();
        result = true;
        if (scrolling) {
          // Feed an up event so a touch during scrolling is handled as a release
          MotionEvent copy = MotionEvent.obtain(e);
          copy.setAction(MotionEvent.ACTION_UP);
          boolean handled = super.onInterceptTouchEvent(copy);
          copy.recycle();
          return handled;
        }
        break;
      default:
        result = true;
    }
    // With short-circuit evaluation, super is not consulted at all when result is false, so a move
    // along an axis the layout cannot scroll is never intercepted.
    return result && super.onInterceptTouchEvent(e);
  }
}
