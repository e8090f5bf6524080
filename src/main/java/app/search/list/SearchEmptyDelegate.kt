/*
 * Registers the empty-result row in the search list. It takes no action handler, because
 * SearchEmptyViewHolder only inflates a layout, and any two SearchEmptyItem instances count as the
 * same, unchanged entry.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.item.SearchEmptyItem

class SearchEmptyDelegate : ModelAdapter<SearchEmptyItem>() {

    override val modelClass: Class<SearchEmptyItem> = SearchEmptyItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchEmptyItem> {
        return SearchEmptyViewHolder(parent)
    }

    override fun areItemsTheSame(oldItem: SearchEmptyItem, newItem: SearchEmptyItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: SearchEmptyItem, newItem: SearchEmptyItem): Boolean {
        return true
    }

}
