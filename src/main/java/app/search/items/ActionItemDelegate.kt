/*
 * Adapts SearchCityExactItem models to list rows. createViewHolder inflates the exact-match row
 * layout unattached and hands it, along with the shared SearchActionListener, to an
 * ActionItemViewHolder. The two comparisons let a list diff match rows by getId() and redraw a
 * matched row only when the items are unequal.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSearchExactBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchCityExactItem

internal class ActionItemDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchCityExactItem>() {

    override val modelClass: Class<SearchCityExactItem> = SearchCityExactItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchCityExactItem> {
        val binding = ItemSearchExactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionItemViewHolder(binding, searchActionHandler)
    }

    /**
     * Identity rests on getId() alone, so an item with the same id but other changed fields is
     * kept as the same row, and areContentsTheSame decides whether it is rebound.
     */
    override fun areItemsTheSame(
        oldItem: SearchCityExactItem,
        newItem: SearchCityExactItem,
    ): Boolean = oldItem.getId() == newItem.getId()

    override fun areContentsTheSame(
        oldItem: SearchCityExactItem,
        newItem: SearchCityExactItem,
    ): Boolean = oldItem == newItem
}
