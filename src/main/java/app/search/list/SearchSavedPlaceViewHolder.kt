/*
 * Shows a saved place as a title with an optional address line, and hands the bound item to
 * onSearchItemClick when tapped.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchSavedPlaceItem
import app.theme.setVisible

class SearchSavedPlaceViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SearchSavedPlaceItem>(parent, R.layout.search_item_saved_place) {

    /**
     * Assigned in bind. A tap before the first bind would throw, because the lateinit property is
     * still unset.
     */
    private lateinit var searchSavedPlaceItem: SearchSavedPlaceItem
    private val titleView = itemView.findViewById<TextView>(R.id.main_text)
    private val tvSubText = itemView.findViewById<TextView>(R.id.textViewSubText)

    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        actionHandler.onSearchItemClick(searchSavedPlaceItem)
    }

    override fun bind(item: SearchSavedPlaceItem) {
        this.searchSavedPlaceItem = item
        titleView.setText(item.locationName)
        // The address line is hidden when address is null or empty. Its text is still assigned
        // afterwards, so a reused row does not keep the previous place's address.
        tvSubText.setVisible(!item.address.isNullOrEmpty())
        tvSubText.setText(item.address)
    }

}
