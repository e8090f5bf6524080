/*
 * A row inflated from the load-more layout that calls the listener's dismiss action when tapped;
 * it binds no item fields of its own.
 */
package app.search.list

import android.view.ViewGroup
import app.search.action.SearchActionListener
import app.search.item.LoadingItem
import ir.obredex.R

class MoreActionViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<LoadingItem>(parent, R.layout.item_search_load_more) {
    init {
        itemView.setOnClickListener {
            actionHandler.onDismiss()
        }
    }
}
