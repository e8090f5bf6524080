/*
 * Draws a full-width band above each item whose preceding adapter item has view type 7.
 * getItemOffsets reserves the space and onDraw paints it. Both look up the type of the item above
 * through the given adapter by position, so it must be the adapter the RecyclerView shows. The
 * band's opacity follows the previous on-screen child's alpha.
 */
package poi.details

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.mapui.NavigationMarker

class SectionDividerDecoration(
    context: Context,
    private val adapter: PoiDetailsAdapter,
) : RecyclerView.ItemDecoration() {

    /**
     * The same height is used for the reserved offset and the drawn band, so the band fills the
     * gap exactly.
     */
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.section_divider_height)

    private val dividerDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.dividerColor))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)

        // Position 0 has no item above. NO_POSITION covers views with no adapter position.
        if (position != RecyclerView.NO_POSITION && position != 0) {
            val aboveItemType = adapter.getItemViewType(position - 1)

            // If the above item has view type 7, we add space between them.
            if (aboveItemType == 7) {
                // Only the top is set; the other sides keep what super left.
                outRect.top = dividerHeight
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)

            if (position != RecyclerView.NO_POSITION && position != 0) {
                // For the first child, index -1 is out of range and getChildAt returns null, so
                // the divider is drawn fully opaque.
                val prev = parent.getChildAt(i - 1)
                val aboveItemType = adapter.getItemViewType(position - 1)

                // If the above item has view type 7, we draw a divider just above this item.
                if (aboveItemType == 7) {
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    // The band sits just above the view's top margin: with top 300, margin 8 and
                    // height 2 it spans 290 to 292.
                    val top = view.top - layoutParams.topMargin - dividerHeight
                    val bottom = view.top - layoutParams.topMargin
                    val left = parent.paddingLeft
                    val right = parent.width - parent.paddingRight

                    // View alpha runs from 0 to 1 and is scaled to 0 to 255, so a previous child
                    // at 0.5 gives 127.
                    dividerDrawable.alpha = NavigationMarker.clamp(((prev?.alpha ?: 1f) * 255).toInt(), 0, 255)
                    dividerDrawable.setBounds(left, top, right, bottom)
                    dividerDrawable.draw(canvas)
                }
            }
        }
    }
}
