/*
 * Frame layout that, on each press-down, notifies those direct children that implement
 * OnOutsideTouchListener when the press lands outside their visible screen area. It never consumes
 * the gesture itself, so children still receive it as usual.
 */
package ir.obredex.boom.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.theme.forEachChild
import kotlin.math.roundToInt

class OutsideTouchDispatcherLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnOutsideTouchListener {
        fun onOutsideTouch(event: MotionEvent)
    }

    private val visibleRect = Rect()
    private val windowFrame = Rect()

    /**
     * Returns the top of the window's visible display frame, taken from the hosting Activity. If
     * the context is not an Activity, the last stored frame value is returned, which is 0 at
     * first.
     */
    private fun getStatusBarHeight(): Int {
        (context as? Activity)?.window?.decorView?.getWindowVisibleDisplayFrame(windowFrame)
        return windowFrame.top
    }

    // Tells listening children about a press outside their bounds; never intercepts
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val x = ev.x.roundToInt()
            // Shifts y by that top offset so it can be compared with each child's global visible
            // rectangle.
            val y = ev.y.roundToInt() + getStatusBarHeight()
            forEachChild { view: View ->
                if (view is OnOutsideTouchListener) {
                    view.getGlobalVisibleRect(visibleRect)
                    if (!visibleRect.contains(x, y)) {
                        view.onOutsideTouch(ev)
                    }
                }
            }
        }

        return false
    }
}
