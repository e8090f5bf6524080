/*
 * Provides SearchAlertHolder rows for SearchAlertItem values and compares them by equals for both
 * identity and content. As a result, any change to an alert makes it a different item rather than
 * an updated one.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchAlertItem

class SearchAlertDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchAlertItem>() {
    override val modelClass: Class<SearchAlertItem> = SearchAlertItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchAlertItem> {
        return SearchAlertHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: SearchAlertItem, newItem: SearchAlertItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchAlertItem, newItem: SearchAlertItem): Boolean {
        return oldItem == newItem
    }
}
