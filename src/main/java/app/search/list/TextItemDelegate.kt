/*
 * Creates TextItemHolder rows for TrendPoiItem values, passing the shared listener to each holder.
 * Items with the same token are treated as one row, whose contents match only when the two items
 * are equal by equals.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.TrendPoiItem

class TextItemDelegate(
    private val searchActionHandler: SearchActionListener
) :
    ModelAdapter<TrendPoiItem>() {
    override val modelClass: Class<TrendPoiItem> = TrendPoiItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<TrendPoiItem> {
        return TextItemHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: TrendPoiItem, newItem: TrendPoiItem): Boolean {
        return oldItem.token == newItem.token
    }

    override fun areContentsTheSame(oldItem: TrendPoiItem, newItem: TrendPoiItem): Boolean {
        return oldItem == newItem
    }

}
