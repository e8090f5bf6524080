/*
 * Draws a drawable as a divider under each laid-out child that has another child after it. A
 * holder class can be given, and then a divider is drawn only where both neighbouring view holders
 * are instances of it. The start and end insets are turned from dp into pixels once, and onDraw
 * narrows each divider by them inside the parent's horizontal padding. Each divider is as tall as
 * the drawable's intrinsic height and follows the child's alpha.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class DrawableDivider @JvmOverloads constructor(
        context: Context,
        private val drawable: Drawable?,
        startSize: Float,
        endSize: Float,
        private val viewTypeClass: Class<out RecyclerView.ViewHolder>? = null
) : RecyclerView.ItemDecoration() {
    /**
     * Truncated to whole pixels, so 16 dp at density 2.0 gives 32 px, and 1.7 px becomes 1 px.
     */
    private val startOffset: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startSize, context.resources.displayMetrics).toInt()
    private val endOffset: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endSize, context.resources.displayMetrics).toInt()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawable ?: return
        val startX = parent.paddingLeft + startOffset
        val endX = parent.width - parent.paddingRight - endOffset

        // Pairs child index with index + 1. With zero or one child the count is zero or negative
        // and repeat runs nothing.
        val numberOfChildren = parent.childCount - 1
        repeat(numberOfChildren) { index ->
            val view = parent.getChildAt(index)
            val topViewHolder = parent.getChildViewHolder(view)

            if (viewTypeClass == null || viewTypeClass.isInstance(topViewHolder)) {
                val bottomViewHolder = parent.getChildViewHolder(parent.getChildAt(index + 1))

                if (viewTypeClass == null || viewTypeClass.isInstance(bottomViewHolder)) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    val top = view.bottom + params.bottomMargin
                    val bottom: Int = top + drawable.intrinsicHeight
                    // Follows fading children, so a view alpha of 0.5 gives 127.
                    drawable.alpha = (255f * view.alpha).toInt()
                    drawable.setBounds(startX, top, endX, bottom)
                    drawable.draw(canvas)
                }
            }
        }
    }
}
