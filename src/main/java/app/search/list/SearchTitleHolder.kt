/*
 * Row view for a trending item. It shows the item's text as the title and passes the bound item to
 * the listener's trending handler on click.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchTrendingItem

class SearchTitleHolder(parent: ViewGroup, private val searchActionHandler: SearchActionListener) : SimpleRowHolder<SearchTrendingItem>(parent, R.layout.item_search_category_title) {
    /**
     * Assigned in bind and read by handleClick, so a click before any bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: SearchTrendingItem
    private val titleView : TextView = itemView.findViewById(R.id.title)

    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View?) {
        searchActionHandler.onTrendingClick(item)
    }

    override fun bind(item: SearchTrendingItem) {
        super.bind(item)
        this.item = item
        titleView.text = item.text
    }
}
