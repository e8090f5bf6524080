/*
 * Adapter for plain text rows, built with SearchTextHolder.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.item.SearchTextItem

class SearchTextAdapter : ModelAdapter<SearchTextItem>() {
    override val modelClass = SearchTextItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchTextItem> {
        return SearchTextHolder(parent)
    }

    /**
     * Rows are matched by their text, so two items with equal text count as the same row.
     */
    override fun areItemsTheSame(oldItem: SearchTextItem, newItem: SearchTextItem): Boolean {
        return oldItem.text == newItem.text
    }

    override fun areContentsTheSame(oldItem: SearchTextItem, newItem: SearchTextItem): Boolean {
        return oldItem == newItem
    }
}
