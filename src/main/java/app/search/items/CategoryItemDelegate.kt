/*
 * Adapts SearchPassageExactItem models to list rows. createViewHolder inflates the exact-match
 * layout unattached and gives it and the listener to a CategoryItemViewHolder. Rows are matched by
 * id and redrawn only when the old and new items are unequal.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSearchExactBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchPassageExactItem

internal class CategoryItemDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchPassageExactItem>() {

    override val modelClass: Class<SearchPassageExactItem> = SearchPassageExactItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchPassageExactItem> {
        val binding = ItemSearchExactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryItemViewHolder(binding, searchActionHandler)
    }

    /**
     * Only id is compared here, so an item whose id stays the same while its text changes is kept
     * as the same row and handled by areContentsTheSame.
     */
    override fun areItemsTheSame(
        oldItem: SearchPassageExactItem,
        newItem: SearchPassageExactItem,
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SearchPassageExactItem,
        newItem: SearchPassageExactItem,
    ): Boolean = oldItem == newItem
}
