/*
 * Supplies the holder for EmptyStateItem rows, an ActionHolder wired to the shared search
 * listener. It reports any two EmptyStateItem values as the same item with the same contents, so a
 * diff built on these answers never sees one change.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.EmptyStateItem

class ActionDelegate(private val searchActionHandler: SearchActionListener) :
    ModelAdapter<EmptyStateItem>() {
    override val modelClass: Class<EmptyStateItem> = EmptyStateItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<EmptyStateItem> {
        return ActionHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: EmptyStateItem, newItem: EmptyStateItem) = true

    override fun areContentsTheSame(oldItem: EmptyStateItem, newItem: EmptyStateItem) = true
}
