/*
 * Base adapter for search result rows whose items extend SearchPoiExactItem: each row gets a
 * SearchPoiViewHolder inflated from ItemSearchPoiBinding, all holders share the given listener,
 * and subclasses supply the content comparison.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSearchPoiBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchPoiExactItem

abstract class BaseSearchAdapter<T : SearchPoiExactItem>(
    private val searchActionHandler: SearchActionListener,
) : ModelAdapter<T>() {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<T> {
        return SearchPoiViewHolder<T>(
            ItemSearchPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false), searchActionHandler,
        )
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Two rows count as the same item when their ids match, even if their other fields differ.
        return oldItem.id == newItem.id
    }
}
