/*
 * Turns fling gestures on a view into a Side callback. onTouch hands each event to a
 * GestureDetector, whose listener classifies a fling from the distance in pixels between the first
 * and last events and the velocity in pixels per second. A fling counts as horizontal when the X
 * distance beats the Y distance and both the X distance and the X velocity exceed 150. Otherwise
 * it counts as vertical when the Y distance and the Y velocity exceed 150. Flings that pass
 * neither test produce no callback and are not consumed.
 */
package app.theme

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeTouchListener(context: Context, swipeListener: (Side) -> Unit) : View.OnTouchListener {

    private val gestureDetector: GestureDetector
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event makes onTouch report it consumed, so the view keeps
        // sending the rest of the gesture that a fling needs.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(event1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            // Without the starting event there is no distance to measure, so no swipe is reported.
            if (event1 != null) {
                val diffY = e2.y - event1.y
                val diffX = e2.x - event1.x

                if (isHorizontalFling(diffX, diffY, velocityX)) {
                    // Screen X grows to the right, so a positive difference means the finger moved
                    // right.
                    if (diffX > 0) {
                        swipeListener(Side.RIGHT)
                    } else {
                        swipeListener(Side.LEFT)
                    }
                    result = true
                } else if (isVerticalFling(diffY, velocityY)) {
                    if (diffY > 0) {
                        swipeListener(Side.BOTTOM)
                    } else {
                        swipeListener(Side.TOP)
                    }
                    result = true
                }
            }
            return result
        }

        private fun isHorizontalFling(diffX: Float, diffY: Float, velocityX: Float): Boolean {
            return abs(diffX) > abs(diffY) &&
                    abs(diffX) > SWIPE_THRESHOLD &&
                    abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
        }

        private fun isVerticalFling(diffY: Float, velocityY: Float): Boolean {
            return abs(diffY) > SWIPE_THRESHOLD &&
                    abs(velocityY) > SWIPE_VELOCITY_THRESHOLD
        }
    }

    init {
        gestureDetector = GestureDetector(context, gestureListener)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    companion object {
        private const val SWIPE_THRESHOLD = 150f
        private const val SWIPE_VELOCITY_THRESHOLD = 150f
    }
}
