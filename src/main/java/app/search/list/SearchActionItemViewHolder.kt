/*
 * Shows the more-results row and sends every tap on it to the action handler's onMoreResultsClick;
 * the row reads no bound data, so it has no bind override.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import app.search.action.SearchActionListener
import app.search.item.SectionDividerItem

class SearchActionItemViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SectionDividerItem>(parent, R.layout.search_item_more_results) {
    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(v: View) {
        actionHandler.onMoreResultsClick()
    }
}
