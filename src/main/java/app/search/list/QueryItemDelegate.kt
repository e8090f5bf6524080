/*
 * Builds QueryItemHolder rows for QueryItem values, each holder getting the shared listener. Rows
 * with the same query text count as the same item, and their contents match only when the two
 * items are equal by equals.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.QueryItem

class QueryItemDelegate(
    private val searchActionHandler: SearchActionListener
) :
    ModelAdapter<QueryItem>() {
    override val modelClass: Class<QueryItem> = QueryItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<QueryItem> {
        return QueryItemHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: QueryItem, newItem: QueryItem): Boolean {
        return oldItem.query == newItem.query
    }

    override fun areContentsTheSame(oldItem: QueryItem, newItem: QueryItem): Boolean {
        return oldItem == newItem
    }

}
