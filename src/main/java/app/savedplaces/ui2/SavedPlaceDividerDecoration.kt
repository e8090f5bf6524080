/*
 * Adds spacing and draws one-pixel-density divider lines between rows of the saved places
 * RecyclerView, choosing both by each row's view type. Here the adapter's view types are layout
 * resource ids, so every branch matches on a layout. getItemOffsets adds 8dp above divider,
 * category and group rows, 8dp below section titles, and 64dp below the last item when it is of
 * any other type. onDraw walks only the children currently attached and draws lines at their top
 * or bottom edges. Some lines are full width; inset lines stop dividerEndInset pixels short of
 * child.width. Both the paint and the inset are set up once in init from the context's theme and
 * density.
 */
package app.savedplaces.ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.geometry.DensityConverter
import app.savedplaces.ui.PublicCategoryItem
import app.theme.dpToPx
import app.theme.getThemeColor
import ui.list.ItemAdapter

class SavedPlaceDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The number of pixels by which inset lines stop short, with their end x taken as child.width
     * minus this value.
     */
    private val dividerEndInset: Int

    private val dividerPaint: Paint = Paint()

    init {
        dividerEndInset = dpToPx(context, 48f) // 48dp
        dividerPaint.color = context.getThemeColor(R.attr.dividerColor)
        // With anti-aliasing off, the line is drawn without edge blending.
        dividerPaint.isAntiAlias = false
        // A stroke of 1dp converted to pixels, for example 3px at density 3.
        dividerPaint.strokeWidth = dpToPx(context, 1f).toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (parent.adapter!!.getItemViewType(position)) {
            R.layout.item_saved_place_divider -> {
                outRect.top = DensityConverter.dpToPx(8)
            }

            R.layout.saved_place_category_item -> {
                outRect.top = DensityConverter.dpToPx(8)
            }

            R.layout.saved_places_group -> {
                outRect.top = DensityConverter.dpToPx(8)
            }

            R.layout.item_saved_place_section_title,
            R.layout.saved_place_title -> {
                outRect.bottom = DensityConverter.dpToPx(8)
            }

            else -> {
                // Only the last adapter item gets the 64dp bottom space, and only when its type is
                // not one of the cases above; with 10 items, that is position 9.
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = DensityConverter.dpToPx(64)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        // Covers only the attached children, not every item in the adapter.
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // NO_POSITION is -1, so children without an adapter position are skipped.
            if (position < 0) {
                continue
            }
            when (parent.adapter!!.getItemViewType(position)) {
                R.layout.add_saved_place_button -> {
                    // This row gets an inset line on top and a full-width line at the bottom.
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        (child.width - dividerEndInset).toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.bottom.toFloat(),
                        child.width.toFloat(),
                        child.bottom.toFloat(),
                        dividerPaint
                    )
                }

                R.layout.add_saved_place_group_button -> {
                    // A full-width line is drawn on both the top and the bottom edge.
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        child.width.toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.bottom.toFloat(),
                        child.width.toFloat(),
                        child.bottom.toFloat(),
                        dividerPaint
                    )
                }
                // These view types get no lines.
                R.layout.item_saved_places_warning, R.layout.saved_places_empty_or_placeholder, R.layout.saved_places_sync_wrapper -> {}
                R.layout.item_saved_place_divider -> {
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        child.width.toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                }
                R.layout.saved_place_category_item,
                R.layout.saved_place_row,
                R.layout.item_saved_place_section_title,
                R.layout.saved_place_title -> {
                    // Each of these rows gets an inset top line; the first two positions get extra
                    // lines below.
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        (child.width - dividerEndInset).toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                    // At position 0, a full-width top line is drawn over the inset one, so the
                    // first row's top spans the whole width.
                    if (position == 0) {
                        canvas.drawLine(
                            child.left.toFloat(),
                            child.top.toFloat(),
                            child.width.toFloat(),
                            child.top.toFloat(),
                            dividerPaint
                        )
                    } else if (position == 1) {
                        // At position 1, a full-width bottom line is added.
                        canvas.drawLine(
                            child.left.toFloat(),
                            child.bottom.toFloat(),
                            child.width.toFloat(),
                            child.bottom.toFloat(),
                            dividerPaint
                        )
                    }
                }
                R.layout.public_category_title_item -> {
                    // Selected category titles get no line; unselected ones get an inset top line.
                    // This assumes the adapter is an ItemAdapter whose item here is a
                    // PublicCategoryItem.
                    if (!((parent.adapter as ItemAdapter).getItem(position) as PublicCategoryItem).isSelected) {
                        canvas.drawLine(
                            child.left.toFloat(),
                            child.top.toFloat(),
                            (child.width - dividerEndInset).toFloat(),
                            child.top.toFloat(),
                            dividerPaint
                        )
                    }
                }
                R.layout.add_saved_place_group_button_with_tooltip -> {
                    // Only a full-width bottom line, with no top line.
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.bottom.toFloat(),
                        child.width.toFloat(),
                        child.bottom.toFloat(),
                        dividerPaint
                    )
                }
                else -> {
                    // Any view type not listed above gets an inset top line.
                    canvas.drawLine(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        (child.width - dividerEndInset).toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                }
            }
        }
    }
}
