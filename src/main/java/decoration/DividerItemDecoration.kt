package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a [thickness] px line of [color] under list rows, [insetStart] px short of the row's
 * start edge and [insetEnd] px short of its end edge (start is the right side in right-to-left
 * layouts). With an adapter that implements [IndexCheck], only rows that open or continue a group
 * get a line; otherwise every row but the last does.
 */
class DividerItemDecoration(
    color: Int,
    private val thickness: Int,
    private val insetStart: Int,
    private val insetEnd: Int,
) : RecyclerView.ItemDecoration() {

    /** Sizes in drawn (not truncated) pixels, as Context.dpToPx gives them; rounded here. */
    constructor(color: Int, thickness: Float, insetStart: Float, insetEnd: Int) :
        this(color, Math.round(thickness), Math.round(insetStart), insetEnd)

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        this.color = color
    }

    private fun hasDivider(parent: RecyclerView, position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION) return false
        val adapter = parent.adapter ?: return false
        if (adapter is IndexCheck) {
            val result = adapter.checkIndex(position)
            return result == IndexCheck.IndexCheckResult.Start || result == IndexCheck.IndexCheckResult.Middle
        }
        return position < adapter.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(parent, parent.getChildAdapterPosition(view))) thickness else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftInset = if (rtl) insetEnd else insetStart
        val rightInset = if (rtl) insetStart else insetEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue
            val top = child.bottom + child.translationY
            canvas.drawRect(
                (child.left + leftInset).toFloat(),
                top,
                (child.right - rightInset).toFloat(),
                top + thickness,
                paint
            )
        }
    }
}
