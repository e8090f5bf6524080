/*
 * Registers the row for LoadingItem entries in the search list and builds a MoreActionViewHolder
 * with the shared action handler. Both checks return true, so any two LoadingItem instances count
 * as one unchanged entry.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.LoadingItem

class SearchPoiDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<LoadingItem>() {

    override val modelClass: Class<LoadingItem> = LoadingItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<LoadingItem> {
        return MoreActionViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean {
        return true
    }
}
