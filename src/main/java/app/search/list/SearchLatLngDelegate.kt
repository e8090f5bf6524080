/*
 * Registers the coordinate result row in the search list and creates a SearchLatLngViewHolder with
 * the shared action handler.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchLatLngItem

class SearchLatLngDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<SearchLatLngItem>() {

    override val modelClass: Class<SearchLatLngItem> = SearchLatLngItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchLatLngItem> {
        return SearchLatLngViewHolder(parent, actionHandler)
    }

    /**
     * Entries match only when the items are equal. Since areContentsTheSame always returns true, a
     * matched entry never counts as changed.
     */
    override fun areItemsTheSame(oldItem: SearchLatLngItem, newItem: SearchLatLngItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchLatLngItem, newItem: SearchLatLngItem): Boolean {
        return true
    }

}
