/*
 * Shows the retry row for a search error and sends each tap to the action handler's onRetry; it
 * reads nothing from the bound ErrorItem.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import app.search.action.SearchActionListener
import app.search.item.ErrorItem

class SearchCategoryViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<ErrorItem>(parent, R.layout.search_item_retry) {
    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(v: View) {
        actionHandler.onRetry()
    }
}
