package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.theme.dpToPx
import app.theme.getThemeColor

/**
 * Divider for Recycler items lists
 */
class LineDivider(context: Context, color: Int = getThemeColor(context, R.attr.baladDivider)) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        isAntiAlias = false
        // Paint strokes are centred on the line, so half of this width falls above the child's top
        // edge.
        this.strokeWidth = context.dpToPx(8.0f)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // No line is drawn for the child at adapter position 0. Every other child gets a line
            // along its top edge.
            if (parent.getChildAdapterPosition(child) != 0) {
                c.drawLine(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
