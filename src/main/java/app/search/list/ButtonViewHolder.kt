/*
 * A list row inflated from the search button layout that calls the listener's clear-history action
 * when any part of it is tapped.
 */
package app.search.list

import android.view.ViewGroup
import app.search.action.SearchActionListener
import app.search.item.ShimmerItem
import ir.obredex.R

class ButtonViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<ShimmerItem>(parent, R.layout.item_search_button) {

    init {
        itemView.setOnClickListener {
            actionHandler.onClearHistory()
        }
    }
}
