package app.mapui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * NO_POSITION (-1) plus one is 0, never 1, so a view without an adapter position gets no
     * spacing.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only the first item in the adapter gets the top spacing.
        if (parent.getChildAdapterPosition(view) + 1 == 1) {
            outRect.top = spacing
        }
    }
}
