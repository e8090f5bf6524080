/*
 * Shows the reverse-search prompt row and calls the action handler's onDismiss on every tap; it
 * takes no data from its SectionHeaderItem.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import app.search.action.SearchActionListener
import app.search.item.SectionHeaderItem

class SearchMoreViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SectionHeaderItem>(parent, R.layout.search_item_reverse_prompt) {

    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(v: View) {
        actionHandler.onDismiss()
    }
}
