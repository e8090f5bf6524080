/*
 * Shows a PoiListingItem as a titled horizontal list of places with a see-more button. The adapter
 * and button are wired once. Their see-more callbacks read the item field at click time, so they
 * report the item from the latest bind.
 */
package app.explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.PoiListingBinding
import app.theme.setVisible
import explore.feed.PoiListingItem
import ir.obredex.domain.entity.poi.PoiEntity
import J7.PoiListAdapter

class PoiListingHolder(
    vg: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
    onPoiClickListener: (PoiEntity.Preview) -> Unit,
    onSeeMoreButtonClickListener: (PoiListingItem) -> Unit,
    onSeeMoreLastItemClickListener: (PoiListingItem) -> Unit
) : BaseHolder<PoiListingItem>(vg, R.layout.poi_listing) {

    private lateinit var item: PoiListingItem

    private val binding = PoiListingBinding.bind(itemView)

    private val poiAdapter = PoiListAdapter(
        onPoiClick = onPoiClickListener,
        onShowMoreClick = { onSeeMoreLastItemClickListener(item) }
    )

    init {
        binding.rvPois.adapter = poiAdapter
        binding.rvPois.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
        binding.rvPois.setNestedScrollingEnabled(false)
        binding.rvPois.setRecycledViewPool(viewPool)
        binding.btnSeeMore.setOnClickListener {
            onSeeMoreButtonClickListener(item)
        }
    }

    override fun bind(item: PoiListingItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        // Stored before the list is rebuilt, so any see-more click after this bind reports this
        // item.
        this.item = item

        val listing = item.entity
        poiAdapter.replaceItems(item.buildItems())

        binding.tvTitle.text = listing.title
        // The button is visible only when hasMore is true.
        binding.btnSeeMore.setVisible(listing.hasMore)
    }
}
