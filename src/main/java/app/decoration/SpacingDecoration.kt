package app.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration @JvmOverloads constructor(
        private val context: Context,
        private val spacing: Float,
        private val endSpacing: Float = spacing,
        private val horizontal: Boolean = true
) : RecyclerView.ItemDecoration() {

    private fun toPixels(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // At adapter position 0, spacing goes on the right side if horizontal, otherwise on top.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (horizontal) {
                outRect.right = toPixels(spacing)
            } else {
                outRect.top = toPixels(spacing)
            }
        }

        // At the last adapter position, endSpacing goes on the left or bottom. A single item gets
        // both offsets. This throws if no adapter is set.
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.getItemCount() - 1) {
            if (horizontal) {
                outRect.left = toPixels(endSpacing)
            } else {
                outRect.bottom = toPixels(endSpacing)
            }
        }
    }
}
