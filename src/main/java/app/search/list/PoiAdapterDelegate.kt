/*
 * Adapter delegate for place search results: it builds PoiViewHolder rows wired to the shared
 * action listener and tells the list differ how to match and compare items.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchPoiItem

class PoiAdapterDelegate(private val actionHandler: SearchActionListener) :
    ModelAdapter<SearchPoiItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchPoiItem> = PoiViewHolder(
        parent,
        actionHandler
    )

    override val modelClass: Class<SearchPoiItem> = SearchPoiItem::class.java

    override fun areContentsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean {
        // Rows are matched by id, so an updated result that keeps its id is treated as a change to
        // an existing row, not as a removal and an insert.
        return oldItem.id == newItem.id
    }
}
