/*
 * Row for the EmptyStateItem that binds no data of its own. A tap anywhere on the row asks the
 * listener to start a new search.
 */
package app.search.list

import android.view.ViewGroup
import app.R
import app.search.action.SearchActionListener
import app.search.item.EmptyStateItem

class ActionHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActionListener
) : ResourceRowHolder<EmptyStateItem>(parent, R.layout.item_action) {
    init {
        itemView.setOnClickListener {
            searchActionHandler.onNewSearch()
        }
    }
}
