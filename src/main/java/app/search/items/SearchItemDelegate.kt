/*
 * Adapts SearchBundleExactItem models to rows in the bundle exact-match layout, each handled by a
 * SearchItemViewHolder sharing one SearchActionListener. The comparisons match rows by bundle slug
 * and redraw a matched row only when the old and new items are unequal.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSearchBundleExactBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchBundleExactItem

internal class SearchItemDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchBundleExactItem>() {
    override val modelClass: Class<SearchBundleExactItem> = SearchBundleExactItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchBundleExactItem> {
        val binding = ItemSearchBundleExactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchItemViewHolder(binding, searchActionHandler)
    }

    /**
     * Bundles are matched by getBundleSlug(), so two items with equal slugs are treated as one row
     * even if their other fields differ.
     */
    override fun areItemsTheSame(
        oldItem: SearchBundleExactItem,
        newItem: SearchBundleExactItem,
    ): Boolean = oldItem.getBundleSlug() == newItem.getBundleSlug()

    override fun areContentsTheSame(
        oldItem: SearchBundleExactItem,
        newItem: SearchBundleExactItem,
    ): Boolean = oldItem == newItem
}
