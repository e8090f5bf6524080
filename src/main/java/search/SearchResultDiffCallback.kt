/*
 * Two rows count as the same item when their ids match, and as unchanged only when equals holds.
 */
package search

import androidx.recyclerview.widget.DiffUtil
import app.search.item.SearchPoiItem

object SearchResultDiffCallback : DiffUtil.ItemCallback<SearchPoiItem>() {

    override fun areContentsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean =
        oldItem.id == newItem.id

}
