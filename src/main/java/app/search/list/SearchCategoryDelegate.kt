/*
 * Registers the row type for ErrorItem in the search list and creates a SearchCategoryViewHolder
 * that offers a retry. Both checks return true, so any two ErrorItem instances count as the same,
 * unchanged entry.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.ErrorItem

class SearchCategoryDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<ErrorItem>() {

    override val modelClass: Class<ErrorItem> = ErrorItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ErrorItem> {
        return SearchCategoryViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(oldItem: ErrorItem, newItem: ErrorItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: ErrorItem, newItem: ErrorItem): Boolean {
        return true
    }

}
