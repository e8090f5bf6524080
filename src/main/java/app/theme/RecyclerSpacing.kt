package app.theme

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.geometry.DensityConverter

// Gives only the last item a bottom offset of [space], converted by DensityConverter; all other items get none
fun RecyclerView.addBottomSpacing(space: Int) {
    // Only the last item gets a bottom offset. With no items nothing matches, because the
    // itemCount > 0 check fails first.
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.getItemCount()
            if (itemCount > 0 && position == itemCount - 1) {
                // space is taken as dp, and DensityConverter turns it into pixels.
                outRect.bottom = DensityConverter.dpToPx(space)
            } else {
                // All other positions get zero bottom offset, so at most one item is padded.
                outRect.bottom = 0
            }
        }
    })
}
