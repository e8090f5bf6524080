/*
 * Adds a gap below each message row, using topSpacing when the message is grouped and
 * bottomSpacing otherwise; non-message items get no offset.
 */
package app.poi.adapter2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.commune.item.CommuneListItem

class MessageSpacingDecoration(
    private val topSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound reports NO_POSITION, which is not a
        // valid index into the list.
        if (position == RecyclerView.NO_POSITION) return

        val item = (parent.adapter as PoiPreviewAdapter).getMessageItem(position)
        if (item is CommuneListItem.CommuneMessageItem) {
            if (item.isGrouped) {
                outRect.bottom = topSpacing
            } else {
                outRect.bottom = bottomSpacing
            }
        }
    }
}
