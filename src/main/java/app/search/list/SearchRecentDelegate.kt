/*
 * Registers the row for ShimmerItem entries in the search list and builds a ButtonViewHolder with
 * the shared action handler. Both checks return true, so any two ShimmerItem instances count as
 * one unchanged entry.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.ShimmerItem

class SearchRecentDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<ShimmerItem>() {

    override val modelClass: Class<ShimmerItem> = ShimmerItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ShimmerItem> {
        return ButtonViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(oldItem: ShimmerItem, newItem: ShimmerItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: ShimmerItem, newItem: ShimmerItem): Boolean {
        return true
    }

}
