/*
 * Hosts a nested list of quick access entries inside one row of the search list.
 */
package app.search.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mapui.BaseViewHolder
import app.search.action.SearchActionListener
import app.search.item.QuickAccessListItem
import app.theme.inflateView
import ir.obredex.R

class QuickAccessListViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : BaseViewHolder<QuickAccessListItem>(parent.inflateView(R.layout.item_quick_access)) {


    private val quickAccessList: RecyclerView = itemView.findViewById(R.id.rv_quick_access)

    override fun bind(item: QuickAccessListItem) {
        // Each bind installs a new adapter over the item's entries and routes taps to the
        // listener's quick access handler; the state of the earlier adapter is discarded.
        quickAccessList.adapter =
            IconItemAdapter(
                item.quickAccessItems,
                actionHandler::onQuickAccessClick
            )
    }
}
