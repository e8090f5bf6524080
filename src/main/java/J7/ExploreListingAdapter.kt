/*
 * Feeds the explore screen's RecyclerView from a list of listing states, choosing a view holder
 * for each state type and binding each through a common bind call. updateItems diffs the incoming
 * list against a snapshot of the current one, swaps the contents and then dispatches the changes,
 * so partial rebinds arrive as payloads in onBindViewHolder. Click callbacks are handed to holders
 * when they are created, and all nested POI lists share one recycled view pool.
 */
package J7

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.explore.listing.ExploreListingState as ExploreListingItem
import app.util.nullIfEmpty
import discover.DividerViewHolder
import discover.DiscoverViewHolder
import discover.ExploreRowViewHolder
import discover.PoiListViewHolder
import discover.RegionStatusViewHolder
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * Adapter for the explore listing items.
 */
internal class ExploreListingAdapter : RecyclerView.Adapter<DiscoverViewHolder<out ExploreListingItem>>() {

    /**
     * Has no default: it must be assigned, directly or through setRegionStatusClickListener,
     * before the first status holder is created, or onCreateViewHolder fails when it reads it.
     */
    lateinit var onRegionStatusClick: (RegionStatusEntity) -> Unit
    private var poiClickListener: ((PoiEntity.Preview) -> Unit)? = null

    fun setRegionStatusClickListener(onRegionStatusClick: (RegionStatusEntity) -> Unit) {
        this.onRegionStatusClick = onRegionStatusClick
    }
    private var showMoreListener: (() -> Unit)? = null

    /**
     * Holders capture the listener when they are created, so a listener set afterwards only
     * reaches holders made later.
     */
    fun setPoiClickListener(onPoiClick: ((PoiEntity.Preview) -> Unit)?) {
        poiClickListener = onPoiClick
    }

    private val items = mutableListOf<ExploreListingItem>()

    fun updateItems(newItems: List<ExploreListingItem>) {
        // The toList snapshot is taken before items is cleared, and the callback takes the new
        // list first and the old one second.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            ExploreListingDiffCallback(newItems, this.items.toList())
        )

        items.clear()
        items.addAll(newItems)

        // Dispatch runs after the swap so that rebinds triggered by the notifications read the new
        // contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    // Shared between the nested POI lists
    private val scrollRecycledViewPool = RecyclerView.RecycledViewPool()

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ExploreListingItem.MainDetails -> VIEW_HOLDER_TYPE_STATUS
            is ExploreListingItem.SectionDivider -> VIEW_HOLDER_TYPE_DIVIDER
            is ExploreListingItem.RowPoiList -> VIEW_HOLDER_TYPE_POI_LIST
            else -> error("We don't support this type")
        }
    }

    override fun onBindViewHolder(holder: DiscoverViewHolder<out ExploreListingItem>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: DiscoverViewHolder<out ExploreListingItem>, position: Int, payloads: List<Any>) {
        // The out-projected holder cannot accept an item, so it is cast; this holds because
        // getItemViewType and onCreateViewHolder pair each state type with its own holder.
        @Suppress("UNCHECKED_CAST")
        (holder as DiscoverViewHolder<ExploreListingItem>).bind(items[position], payloads.nullIfEmpty())
        if (holder is ExploreRowViewHolder) {
            showMoreListener?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder<out ExploreListingItem> = when (viewType) {
        VIEW_HOLDER_TYPE_POI_LIST -> PoiListViewHolder(parent, scrollRecycledViewPool, poiClickListener)
        VIEW_HOLDER_TYPE_EXPLORE_PEEK_ROW -> ExploreRowViewHolder(parent)
        VIEW_HOLDER_TYPE_STATUS -> RegionStatusViewHolder(parent, onRegionStatusClick)
        VIEW_HOLDER_TYPE_DIVIDER -> DividerViewHolder(parent)
        else -> error("We don't support this type")
    }

    override fun onViewRecycled(holder: DiscoverViewHolder<out ExploreListingItem>) {
        holder.unbind()
    }

    companion object {


        private const val VIEW_HOLDER_TYPE_STATUS = 1
        private const val VIEW_HOLDER_TYPE_POI_LIST = 2
        private const val VIEW_HOLDER_TYPE_DIVIDER = 5
        private const val VIEW_HOLDER_TYPE_EXPLORE_PEEK_ROW = 12
    }
}
