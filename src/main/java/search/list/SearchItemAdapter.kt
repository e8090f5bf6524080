/*
 * List adapter that shows search results with SearchItemViewHolder and passes the same action
 * listener to every holder it creates.
 */
package search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchExplorableItem

/**
 * This is used to display [SearchExplorableItem]s in the results list
 */
class SearchItemAdapter(private val searchActionHandler: SearchActionListener) :
    ModelAdapter<SearchExplorableItem>() {

    override val modelClass: Class<SearchExplorableItem> = SearchExplorableItem::class.java

    /**
     * Identity is exploreId alone, so an item whose fields changed but whose id stayed the same
     * counts as the same row.
     */
    public override fun areItemsTheSame(oldItem: SearchExplorableItem, newItem: SearchExplorableItem): Boolean {
        return oldItem.exploreId == newItem.exploreId
    }

    public override fun areContentsTheSame(oldItem: SearchExplorableItem, newItem: SearchExplorableItem): Boolean {
        // Relies on SearchExplorableItem's own equals to decide whether the contents changed.
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchExplorableItem> {
        return SearchItemViewHolder(parent, searchActionHandler)
    }
}
