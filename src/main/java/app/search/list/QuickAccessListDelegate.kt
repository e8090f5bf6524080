/*
 * Adapter delegate that creates the quick access strip row from the shared action listener.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.QuickAccessListItem

class QuickAccessListDelegate(private val actionHandler: SearchActionListener) : ModelAdapter<QuickAccessListItem>() {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<QuickAccessListItem> =
        QuickAccessListViewHolder(parent, actionHandler)

    override val modelClass: Class<QuickAccessListItem> = QuickAccessListItem::class.java

    override fun areContentsTheSame(oldItem: QuickAccessListItem, newItem: QuickAccessListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: QuickAccessListItem, newItem: QuickAccessListItem): Boolean {
        // Any two quick access list items count as the same row, so a new list is treated as an
        // update of the existing strip. Equality of the items then decides whether the row is
        // rebound.
        return true
    }
}
