package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins for the rows of a horizontal list: [space] px between neighbouring rows, [top] and
 * [bottom] px above and below every row, and [edge] px before the first and after the last row.
 * Start and end follow the list's layout direction.
 */
class MarginItemDecoration(
    private val space: Int,
    private val top: Int,
    private val bottom: Int,
    private val edge: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (position == 0) edge else 0
        val end = if (position == last) edge else space
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, top, start, bottom)
        } else {
            outRect.set(start, top, end, bottom)
        }
    }
}
