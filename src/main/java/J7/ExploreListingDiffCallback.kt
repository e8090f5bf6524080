/*
 * Tells DiffUtil how to compare two snapshots of explore listing states, for the adapter's
 * updateItems.
 */
package J7

import androidx.recyclerview.widget.DiffUtil
import app.explore.listing.ExploreListingState as ExploreListingItem
import discover.RegionStatusViewHolder

class ExploreListingDiffCallback(private var newItems: List<ExploreListingItem>, private var oldItems: List<ExploreListingItem>) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    /**
     * Every old item counts as the same item whatever sits at the new position, so matching rests
     * on areContentsTheSame, which also checks the class.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (oldItems[oldItemPosition]) {
            is ExploreListingItem.MainDetails, is ExploreListingItem.RowPoiList, is ExploreListingItem.SectionDivider -> true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem: ExploreListingItem = oldItems[oldItemPosition]
        val newItem: ExploreListingItem = newItems[newItemPosition]
        // Guards the casts below: items of different classes never have the same contents.
        if (oldItem::class != newItem::class) return false

        return when (oldItem) {
            is ExploreListingItem.RowPoiList -> {
                oldItem.title == (newItem as ExploreListingItem.RowPoiList).title
            }

            is ExploreListingItem.MainDetails -> {
                oldItem.title == (newItem as ExploreListingItem.MainDetails).title &&
                    oldItem.distance == newItem.distance
            }

            is ExploreListingItem.SectionDivider -> true
        }
    }

    /**
     * Example: same title, with distance going from 120 to 80, gives
     * RegionStatusViewHolder.ChangePayload for a partial rebind; every other change falls back to
     * the base result, null, which means a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem: ExploreListingItem = oldItems[oldItemPosition]
        val newItem: ExploreListingItem = newItems[newItemPosition]

        return if (oldItem is ExploreListingItem.MainDetails && newItem is ExploreListingItem.MainDetails) {
            if (oldItem.distance != newItem.distance) {
                RegionStatusViewHolder.ChangePayload
            } else super.getChangePayload(oldItemPosition, newItemPosition)
        } else super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
