/*
 * Shows a TrendPoiItem's text in the simple row layout. A plain tap on the row hands the bound
 * item to the listener's onSearchItemLongClick, so bind must come before any tap.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.action.SearchActionListener
import app.search.item.TrendPoiItem

class TextItemHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActionListener
) : SimpleRowHolder<TrendPoiItem>(parent, R.layout.item_simple) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private lateinit var item: TrendPoiItem
    override fun bind(item: TrendPoiItem) {
        super.bind(item)
        this.item = item
        titleView.text = item.text
    }

    init {
        itemView.setOnClickListener {
            searchActionHandler.onSearchItemLongClick(item)
        }
    }
}
