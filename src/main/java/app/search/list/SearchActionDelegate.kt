/*
 * Registers the row type for SectionDividerItem entries in the search list. It creates a
 * SearchActionItemViewHolder wired to the shared action handler, and both checks return true, so
 * any two divider items count as the same, unchanged entry.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SectionDividerItem

class SearchActionDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<SectionDividerItem>() {

    override val modelClass: Class<SectionDividerItem> = SectionDividerItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SectionDividerItem> {
        return SearchActionItemViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(oldItem: SectionDividerItem, newItem: SectionDividerItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: SectionDividerItem, newItem: SectionDividerItem): Boolean {
        return true
    }

}
