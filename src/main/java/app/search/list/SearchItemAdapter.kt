/*
 * Adapter for section header rows; it creates SearchMoreViewHolder views tied to the shared action
 * listener.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SectionHeaderItem

class SearchItemAdapter(private val searchActionHandler: SearchActionListener) : ModelAdapter<SectionHeaderItem>() {
    override val modelClass = SectionHeaderItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SectionHeaderItem> {
        return SearchMoreViewHolder(parent, searchActionHandler)
    }

    /**
     * Returning true for every pair here and below makes diffing treat any two headers as the
     * same, unchanged row, so a header whose data changes at the same position is not rebound.
     */
    override fun areItemsTheSame(oldItem: SectionHeaderItem, newItem: SectionHeaderItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: SectionHeaderItem, newItem: SectionHeaderItem): Boolean {
        return true
    }
}
