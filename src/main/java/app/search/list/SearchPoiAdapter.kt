/*
 * Adapter for POI bundle rows; it builds SearchPoiHolder views that report clicks to the given
 * listener.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchPoiBundleItem

class SearchPoiAdapter(private val searchActionHandler: SearchActionListener) : ModelAdapter<SearchPoiBundleItem>() {
    override val modelClass = SearchPoiBundleItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchPoiBundleItem> {
        return SearchPoiHolder(parent, searchActionHandler)
    }

    /**
     * Row identity is the bundle slug. Two items with the same slug are one row, and the full
     * equals check in areContentsTheSame decides whether that row is rebound.
     */
    override fun areItemsTheSame(oldItem: SearchPoiBundleItem, newItem: SearchPoiBundleItem): Boolean {
        return oldItem.bundleSlug == newItem.bundleSlug
    }

    override fun areContentsTheSame(oldItem: SearchPoiBundleItem, newItem: SearchPoiBundleItem): Boolean {
        return oldItem == newItem
    }
}
