/*
 * Shows a QueryItem's query text in the simple row layout. On a tap it passes the bound item to
 * the listener's query click handler, so bind must run before any tap.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.action.SearchActionListener
import app.search.item.QueryItem

class QueryItemHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActionListener
) : SimpleRowHolder<QueryItem>(parent, R.layout.item_simple) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private lateinit var item: QueryItem
    override fun bind(item: QueryItem) {
        super.bind(item)
        this.item = item
        titleView.text = item.query
    }

    init {
        itemView.setOnClickListener {
            searchActionHandler.onQueryClick(item)
        }
    }
}
