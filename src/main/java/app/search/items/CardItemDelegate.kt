/*
 * Adapts SearchNeighborExactItem models to list rows. createViewHolder inflates the shared
 * exact-match layout unattached and pairs it with the listener in a CardItemViewHolder. The
 * comparisons match rows by id and redraw a matched row only when the two items are unequal.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSearchExactBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchNeighborExactItem

internal class CardItemDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchNeighborExactItem>() {
    override val modelClass: Class<SearchNeighborExactItem> = SearchNeighborExactItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchNeighborExactItem> {
        val binding = ItemSearchExactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardItemViewHolder(binding, searchActionHandler)
    }

    /**
     * Rows with the same id count as one row, and areContentsTheSame then decides whether a
     * changed item is rebound.
     */
    override fun areItemsTheSame(
        oldItem: SearchNeighborExactItem,
        newItem: SearchNeighborExactItem,
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SearchNeighborExactItem,
        newItem: SearchNeighborExactItem,
    ): Boolean = oldItem == newItem
}
