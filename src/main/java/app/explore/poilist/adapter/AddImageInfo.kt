/*
 * Builds place cards and a load-more placeholder from the PoiListItem lists it is given, which
 * ListAdapter compares with DIFF. The view type chosen for each item picks the holder kind, and
 * onBindViewHolder relies on that pairing for its cast. Card holders copy the click callbacks into
 * their view when they are created, and binding the placeholder calls onLoadMore.
 */
package app.explore.poilist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.PoiBinding
import app.explore.poilist.PoiListItem
import badge.InlineIcon
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * The places of an explore list: one card per place, and a trailing placeholder while more
 * pages exist. Binding the placeholder asks for the next page. Every callback must be set before
 * the first row is created.
 */
class AddImageInfo : ListAdapter<PoiListItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * These are read only when a card holder is created, so a lambda assigned later reaches only
     * cards created after that.
     */
    lateinit var onPoiClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiNavigationClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiImageClick: (PoiEntity.Preview, Int) -> Unit
    lateinit var onPoiBadgeClick: (PoiEntity.Preview, InlineIcon) -> Unit
    lateinit var onLoadMore: () -> Unit

    /**
     * The rows at the given adapter positions; positions past the end are skipped.
     */
    fun itemsInRange(range: IntRange): List<PoiListItem> = range.filter { it in 0 until itemCount }.map { getItem(it) }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PoiListItem.Poi -> VIEW_TYPE_POI
        PoiListItem.Placeholder -> VIEW_TYPE_PLACEHOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any view type other than VIEW_TYPE_POI gets the placeholder layout.
            VIEW_TYPE_POI -> PoiRowHolder(PoiBinding.inflate(inflater, parent, false))
            else -> PlaceholderRowHolder(inflater.inflate(R.layout.poi_placeholder, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PoiListItem.Poi -> (holder as PoiRowHolder).binding.poiView.bindPoi(item.preview)
            // Runs on every bind of the placeholder, rebinds included, so the caller may be asked
            // for the same page more than once.
            PoiListItem.Placeholder -> onLoadMore()
        }
    }

    private inner class PoiRowHolder(val binding: PoiBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding.poiView) {
                // Qualified with this@AddImageInfo because the view has properties of the same
                // name, which would otherwise be assigned to themselves.
                this.onPoiClick = this@AddImageInfo.onPoiClick
                this.onCallClick = onPoiCallClick
                this.onNavigationClick = onPoiNavigationClick
                this.onImageClick = onPoiImageClick
                this.onPoiBadgeClick = this@AddImageInfo.onPoiBadgeClick
            }
        }
    }

    private class PlaceholderRowHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val VIEW_TYPE_POI = 1
        const val VIEW_TYPE_PLACEHOLDER = 2

        val DIFF = object : DiffUtil.ItemCallback<PoiListItem>() {
            override fun areItemsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean =
                if (oldItem is PoiListItem.Poi && newItem is PoiListItem.Poi) {
                    // Cards match by preview id, and the placeholder matches only itself. A card
                    // that keeps id 7 but has a new title counts as the same row with new
                    // contents, so it is rebound in place.
                    oldItem.preview.id == newItem.preview.id
                } else oldItem === newItem

            override fun areContentsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean = oldItem == newItem
        }
    }
}
