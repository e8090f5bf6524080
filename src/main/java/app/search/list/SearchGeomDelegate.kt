package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchGeomItem

/**
 * Adapter for geometry search results, each shown by a SearchGeomViewHolder.
 */
class SearchGeomDelegate(
    private val actionHandler: SearchActionListener
) : ModelAdapter<SearchGeomItem>() {

    override val modelClass: Class<SearchGeomItem> = SearchGeomItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchGeomItem> {
        return SearchGeomViewHolder(parent, actionHandler)
    }

    /**
     * Items count as the same row when ids match.
     */
    override fun areItemsTheSame(oldItem: SearchGeomItem, newItem: SearchGeomItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Contents count as equal only when main text, sub text, icon and distance are all equal.
     */
    override fun areContentsTheSame(oldItem: SearchGeomItem, newItem: SearchGeomItem): Boolean {
        return oldItem.formattedMainText == newItem.formattedMainText &&
            oldItem.formattedSubText == newItem.formattedSubText &&
            oldItem.icon == newItem.icon &&
            oldItem.distance == newItem.distance
    }

}
