package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacingVertical] px between the rows of a vertical list and [spacingHorizontal] px on both
 * sides of each row. With a [dividerColor], a [dividerHeightPx] line is drawn in the middle of
 * each gap between rows.
 */
class ItemSpacingDecoration(
    private val spacingHorizontal: Int,
    private val spacingVertical: Int,
    dividerColor: Int? = null,
    private val dividerHeightPx: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * 8dp between rows, no side spacing and no divider.
     */
    constructor(context: Context) : this(0, (8 * context.resources.displayMetrics.density).toInt())

    private val paint: Paint? = dividerColor?.let { color ->
        Paint().apply {
            style = Paint.Style.FILL
            this.color = color
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = spacingHorizontal
        outRect.right = spacingHorizontal
        // The first row gets no gap above it.
        outRect.top = if (position > 0) spacingVertical else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerPaint = paint ?: return
        if (dividerHeightPx <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val gapTop = child.top - spacingVertical
            val lineTop = gapTop + (spacingVertical - dividerHeightPx) / 2f
            canvas.drawRect(child.left.toFloat(), lineTop, child.right.toFloat(), lineTop + dividerHeightPx, dividerPaint)
        }
    }
}
