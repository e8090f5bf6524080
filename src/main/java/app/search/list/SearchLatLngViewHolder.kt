/*
 * Shows a coordinate search result as one line of formatted location text, and passes the bound
 * SearchLatLngItem to onSearchItemClick on tap.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchLatLngItem

class SearchLatLngViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SearchLatLngItem>(parent, R.layout.search_item_lat_lng) {

    /**
     * Assigned in bind before a tap uses it. A click before the first bind throws, because the
     * lateinit property is still unset.
     */
    private lateinit var searchLatLngItem: SearchLatLngItem
    private val textView = itemView.findViewById<TextView>(R.id.textViewLatLng)

    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(v: View) {
        actionHandler.onSearchItemClick(searchLatLngItem)
    }

    override fun bind(item: SearchLatLngItem) {
        this.searchLatLngItem = item
        textView.setText(item.latLngEntity.formattedLocation)
    }
}
