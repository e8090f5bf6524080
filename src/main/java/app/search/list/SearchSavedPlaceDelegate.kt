/*
 * Registers saved-place result rows in the search list and creates a SearchSavedPlaceViewHolder
 * with the shared action handler.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchSavedPlaceItem

class SearchSavedPlaceDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<SearchSavedPlaceItem>() {

    override val modelClass: Class<SearchSavedPlaceItem> = SearchSavedPlaceItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchSavedPlaceItem> {
        return SearchSavedPlaceViewHolder(parent, actionHandler)
    }

    /**
     * Rows are matched by locationName alone. Two items with the same name but different addresses
     * count as one entry whose contents differ, because the next check compares whole items.
     */
    override fun areItemsTheSame(
        oldItem: SearchSavedPlaceItem,
        newItem: SearchSavedPlaceItem
    ): Boolean {
        return oldItem.locationName == newItem.locationName
    }

    /**
     * Contents count as equal when the items are equal.
     */
    override fun areContentsTheSame(
        oldItem: SearchSavedPlaceItem,
        newItem: SearchSavedPlaceItem
    ): Boolean {
        return oldItem == newItem
    }

}
