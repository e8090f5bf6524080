/*
 * Maps SearchTrendingItem, imported here under the name SearchTitleItem, to SearchTitleHolder rows
 * built with the shared listener. Items with equal text are one row, and their contents match only
 * when they are equal by equals.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchTrendingItem as SearchTitleItem

class TypedItemDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchTitleItem>() {
    override val modelClass: Class<SearchTitleItem> = SearchTitleItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchTitleItem> {
        return SearchTitleHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: SearchTitleItem, newItem: SearchTitleItem): Boolean {
        return oldItem.text == newItem.text
    }

    override fun areContentsTheSame(oldItem: SearchTitleItem, newItem: SearchTitleItem): Boolean {
        return oldItem == newItem
    }
}
