/*
 * Draws 1dp lines along the bottom of RecyclerView rows, stopping 16dp short of the right edge, in
 * the colour resource given at construction. onDraw walks the attached children and asks the
 * BindingListAdapter for each row's item class. It draws under DividerItem rows, and under
 * PinnedNavigationItem rows that are either last in the list or followed by a row whose class
 * matches the check. The adapter must be a BindingListAdapter, or the cast fails.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.mapui.BindingListAdapter
import app.navigation.recent.RecentItem as GoNavigateViewItem
import navigation2.DividerItem
import navigation2.PinnedNavigationItem

class DividerDecoration(
    context: Context,
    @ColorRes dividerColor: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Both sizes are converted from dp to pixels in init, and toInt truncates. For example, 1dp at
     * density 2.75 gives 2px.
     */
    private val dividerHeight: Int
    private val horizontalInset: Int
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = ResourcesCompat.getColor(context.resources, dividerColor, null)
    }

    init {
        dividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1F,
            context.resources.displayMetrics
        ).toInt()
        horizontalInset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            context.resources.displayMetrics
        ).toInt()
    }

    private fun drawDivider(
        view: View,
        canvas: Canvas,
    ) {
        // Fills the bottom dividerHeight pixels of the child, from its left edge to
        // horizontalInset short of its right edge.
        canvas.drawRect(
            view.left.toFloat(),
            view.bottom.toFloat() - dividerHeight,
            view.right.toFloat() - horizontalInset,
            view.bottom.toFloat(),
            paint
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            // Children with no adapter position get no divider.
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                val adapter = parent.adapter as BindingListAdapter<GoNavigateViewItem>
                val itemClass = adapter.getItemClass(position)
                if (itemClass == DividerItem::class.java) {
                    drawDivider(
                        view,
                        canvas
                    )
                } else if (itemClass == PinnedNavigationItem::class.java) {
                    // A pinned item gets a divider when it is the last item or the next one is a pinned item too
                    if (adapter.currentList.size > position + 1) {
                        val nextItemClass = adapter.getItemClass(position + 1)
                        // Matches PinnedNavigationItem and any of its supertypes, not only PinnedNavigationItem
                        // itself.
                        if (nextItemClass.isAssignableFrom(PinnedNavigationItem::class.java)) {
                            drawDivider(
                                view,
                                canvas
                            )
                        }
                    } else {
                        drawDivider(
                            view,
                            canvas
                        )
                    }
                }
            }
        }
    }
}
