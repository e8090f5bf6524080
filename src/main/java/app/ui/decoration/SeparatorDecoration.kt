/*
 * Draws thin divider lines between rows of a BindingListAdapter list, based on the class of each
 * row and its neighbour. getItemOffsets reserves a stroke-width gap, and onDraw paints a line into
 * that gap using the same tests, so the two methods must change together. Lines fade with each
 * row's alpha and follow the row's translation.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.mapui.BindingListAdapter
import app.search.item.TrendResultItem
import app.search.item.SearchTrendingItem as TrendsTitleItem
import app.theme.dpToPx
import history.DateRangeHistoryItem
import history.PlaceHistoryItem

class SeparatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Pixel length of the accent segment at the right end of each bottom line.
     */
    private val spacing = context.resources.getDimension(R.dimen.rv_item_horizontal_margin)
    private val linePaint: Paint = Paint()
    private val accentPaint: Paint = Paint()
    /**
     * Alpha of the divider colour, read after setColor has set it. Each draw scales it by the
     * row's alpha, so a row at alpha 0.5 with divider alpha 255 gets a line at 127.
     */
    private val defaultAlpha: Int

    init {
        linePaint.color = ContextCompat.getColor(context, R.color.divider)
        linePaint.strokeWidth = context.dpToPx(1f)

        accentPaint.color = ContextCompat.getColor(context, R.color.tertiary)
        accentPaint.strokeWidth = context.dpToPx(1f)

        defaultAlpha = linePaint.alpha
    }

    private fun drawTopLine(c: Canvas, child: View) {
        // Half the stroke, truncated, moves the line's centre into the gap reserved above the row.
        // A 3 px stroke gives offset 1, so the line is drawn at top - 1 plus translationY.
        val offset = (linePaint.strokeWidth / 2).toInt()
        linePaint.alpha = (child.alpha * defaultAlpha).toInt()
        val top = child.top - offset + child.translationY
        c.drawLine(
            child.left.toFloat() + child.translationX,
            top.toFloat(),
            child.right.toFloat() + child.translationX,
            top.toFloat(),
            linePaint
        )
    }

    // Draws the divider below the item; its last `spacing` pixels use the accent colour
    private fun drawBottomLine(c: Canvas, child: View) {
        val offset = (linePaint.strokeWidth / 2).toInt()
        linePaint.alpha = (child.alpha * defaultAlpha).toInt()
        // Named top, but this is the y of the line below the row, pushed down by half the stroke
        // into the bottom gap.
        val top = child.bottom + offset + child.translationY
        c.drawLine(
            child.left.toFloat() + child.translationX,
            top,
            child.right.toFloat() + child.translationX - spacing,
            top,
            linePaint
        )
        // Accent part covering the last spacing pixels before the right edge, at the same y.
        c.drawLine(
            child.right.toFloat() + child.translationX - spacing,
            top,
            child.right.toFloat() + child.translationX,
            top,
            accentPaint
        )
    }

    private fun isHeaderClass(cls: Class<*>) = PlaceHistoryItem::class.java.isAssignableFrom(cls)

    /**
     * True for TrendResultItem and its subclasses, except classes that are also TrendsTitleItem,
     * so the trends title never counts as a trend row.
     */
    private fun isSpecialItemClass(cls: Class<*>) = TrendResultItem::class.java.isAssignableFrom(cls) && !TrendsTitleItem::class.java.isAssignableFrom(cls)

    /**
     * Rows that match neither rule leave outRect as passed in, and RecyclerView zeroes it before
     * each decoration call.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // get item position
        val adapterPosition = parent.getChildAdapterPosition(view)
        // check if out of bound
        if (adapterPosition == RecyclerView.NO_POSITION) return
        // get adapter
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as BindingListAdapter<Any>? ?: return
        // get item class
        val itemClass = adapter.getItemClass(adapterPosition)

        // Exact class match: a date range row gets a top gap unless it is the first row or the row
        // before it is a header.
        if (itemClass == DateRangeHistoryItem::class.java) {
            if (adapterPosition > 0) {
                if (adapter.itemCount < adapterPosition - 1) return
                val prevItemClass = adapter.getItemClass(adapterPosition - 1)
                if (isHeaderClass(prevItemClass)) return
                outRect.set(0, linePaint.strokeWidth.toInt(), 0, 0)
            }
        } else if ((isHeaderClass(itemClass) || isSpecialItemClass(itemClass)) && adapterPosition < (adapter.itemCount - 1)) {
            // Only header or trend rows that are not last reach this point, so position + 1 is in
            // range. The bottom gap goes in only when the next row is also a header or trend row,
            // for example two PlaceHistoryItem rows in a row.
            val afterItemClass = adapter.getItemClass(adapterPosition + 1)
            if (isHeaderClass(afterItemClass) || isSpecialItemClass(afterItemClass))
                outRect.set(0, 0, 0, linePaint.strokeWidth.toInt())
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as BindingListAdapter<Any>? ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // check if out of bound
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val itemClass = adapter.getItemClass(adapterPosition)
                if (itemClass == DateRangeHistoryItem::class.java) {
                    if (adapterPosition > 0) {
                        if (adapter.itemCount < adapterPosition - 1) return
                        val prevItemClass = adapter.getItemClass(adapterPosition - 1)
                        if (!isHeaderClass(prevItemClass)) drawTopLine(c, child)
                    }
                } else if ((isHeaderClass(itemClass) || isSpecialItemClass(itemClass)) && adapterPosition < (adapter.itemCount - 1)) {
                    val afterItemClass = adapter.getItemClass(adapterPosition + 1)
                    if (isHeaderClass(afterItemClass) || isSpecialItemClass(afterItemClass))
                        drawBottomLine(c, child)
                }
            }
        }
    }
}
