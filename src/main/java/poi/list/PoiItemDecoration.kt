/*
 * Adds a right-side gap of the activity_horizontal dimension to each item except the last, so with
 * three items only positions 0 and 1 get it.
 */
package poi.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.theme.getDimensionPx

class PoiItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)
        // Requires an adapter to be attached to the RecyclerView.
        val itemCount = parent.adapter!!.itemCount

        if (childPosition == itemCount - 1) return

        outRect.right = context.getDimensionPx(R.dimen.activity_horizontal)
    }
}
