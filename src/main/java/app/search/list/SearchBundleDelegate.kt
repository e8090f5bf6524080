/*
 * Registers the row type for SearchNotFoundBundlesItem in the search list and builds a
 * SearchBundleViewHolder that shares the action handler.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchNotFoundBundlesItem

class SearchBundleDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<SearchNotFoundBundlesItem>() {

    override val modelClass: Class<SearchNotFoundBundlesItem> = SearchNotFoundBundlesItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchNotFoundBundlesItem> {
        return SearchBundleViewHolder(parent, actionHandler)
    }

    /**
     * Both checks return true, so any old and new bundle row count as the same entry with the same
     * contents; only a bind call puts new entries into the inner grid.
     */
    override fun areItemsTheSame(
        oldItem: SearchNotFoundBundlesItem,
        newItem: SearchNotFoundBundlesItem
    ): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: SearchNotFoundBundlesItem,
        newItem: SearchNotFoundBundlesItem
    ): Boolean {
        return true
    }
}
