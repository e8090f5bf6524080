/*
 * Common base for chat list holders: the layout is inflated into itemView from parent at
 * construction, and bind does nothing unless overridden.
 */
package app.ui.holder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.commune.item.CommuneListItem
import app.theme.inflateView

abstract class BaseItemViewHolder<T : CommuneListItem> internal constructor(
        parent: ViewGroup,
        @LayoutRes layoutRes: Int
) : RecyclerView.ViewHolder(parent.inflateView(layoutRes)) {

    open fun bind(item: T, payloads: List<Any?>? = null) {
        // no-ops
    }

}
