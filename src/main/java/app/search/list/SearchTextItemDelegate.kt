/*
 * Adapter delegate for submit-query rows that creates SearchTextViewHolder instances with the
 * shared action listener and defines how the list differ matches them.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchSubmitQueryViewItem

class SearchTextItemDelegate(private val actionHandler: SearchActionListener) : ModelAdapter<SearchSubmitQueryViewItem>() {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchSubmitQueryViewItem> = SearchTextViewHolder(parent, actionHandler)

    override val modelClass: Class<SearchSubmitQueryViewItem> =
        SearchSubmitQueryViewItem::class.java

    override fun areContentsTheSame(
        oldItem: SearchSubmitQueryViewItem,
        newItem: SearchSubmitQueryViewItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: SearchSubmitQueryViewItem,
        newItem: SearchSubmitQueryViewItem
    ): Boolean {
        // Rows match by query text. For example, two items with the query "cafe" are the same row,
        // and only a change in their other fields triggers a rebind.
        return oldItem.query == newItem.query
    }
}
