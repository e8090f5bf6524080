/*
 * Draws 8dp separator lines in the theme's background color between rows of an ExploreFeedAdapter.
 * On each draw pass, onDraw checks each visible child's adapter position.
 */
package app.explore.feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.theme.dpToPx
import app.theme.getThemeColor

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.color = getThemeColor(context, R.attr.appBackground)
        paint.isAntiAlias = false
        // Canvas centers the stroke on the line, so at child.top about half of the 8dp lies above
        // the child and half over it.
        paint.strokeWidth = context.dpToPx(8F)
    }

    // Draws a line above every child except the first one, and the second one
    // when the first item has view type 3.
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (position in 0 until parent.childCount) {
            val child = parent.getChildAt(position)
            // A child being removed can report NO_POSITION (-1), which is neither 0 nor 1, so it
            // still gets a line.
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Attaching this decoration to any other adapter type makes this cast throw on the
            // first draw.
            val adapter = parent.adapter as ExploreFeedAdapter

            val isFirstOfAll = adapterPosition == 0
            val isSecondOfBanner = adapterPosition == 1
                    && adapter.getItemViewType(0) == 3

            if (!isFirstOfAll && !isSecondOfBanner) {
                c.drawLine(
                    child.left.toFloat(),
                    child.top.toFloat(),
                    child.right.toFloat(),
                    child.top.toFloat(),
                    paint
                )
            }
        }
    }
}
