/*
 * Adapter delegate that creates icon rows for shortcut bundle items, passes row taps to the given
 * callback, and defines the diffing rules.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.item.SearchBundleItem

class ItemClickAdapterDelegate(private val itemClick : (SearchBundleItem) -> Unit) :
    ModelAdapter<SearchBundleItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchBundleItem> =
        IconItemViewHolder(itemClick, parent)

    override val modelClass: Class<SearchBundleItem> =
        SearchBundleItem::class.java

    override fun areContentsTheSame(oldItem: SearchBundleItem, newItem: SearchBundleItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SearchBundleItem, newItem: SearchBundleItem): Boolean {
        // Two items count as the same row when they wrap an equal shortcut, even if other fields
        // differ; full equality then decides whether the row is redrawn.
        return oldItem.shortcutItem == newItem.shortcutItem
    }
}
