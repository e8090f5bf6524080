/*
 * Shows a titled, horizontally scrolling row of recommended POIs inside the POI details list. The
 * inner adapter, layout manager and spacing decoration are set up once in init, so rebinding a
 * recycled holder only swaps the items; bind wraps each recommendation in a PoiRecommendItem
 * carrying the click and badge listeners.
 */
package poi.details

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.databinding.PoiRecommendBinding
import app.geometry.DensityConverter
import badge.InlineIcon
import app.mapui.SpacingItemDecoration
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import poi.recommend.PoiRecommendItem

internal class PoiRecommendViewHolder(
    private val vg: ViewGroup,
    private val binding: PoiRecommendBinding,
    private val itemClickListener: (PoiRecommendEntity) -> Unit,
    private val poiBadgeClickListener: (PoiRecommendEntity?, InlineIcon) -> Unit
) :
    BaseItemViewHolder<PoiLabelItem>(vg, binding.root) {

    private val itemAdapter: ItemAdapter = ItemAdapter()

    init {
        binding.recyclerView.run {
            adapter = itemAdapter
            // reverseLayout is true, so position 0 is laid out at the end edge rather than the
            // start.
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, true)
            addItemDecoration(
                SpacingItemDecoration(
                    LinearLayoutManager.HORIZONTAL, 0,
                    DensityConverter.dpToPx(16),
                    DensityConverter.dpToPx(8),
                    true
                )
            )
        }
    }

    override fun bind(item: PoiLabelItem, payloads: List<Any>?) {
        // Reset scrolling first, since a recycled holder would keep the previous row's offset.
        binding.recyclerView.scrollToPosition(0)
        binding.tvTitle.setText(item.section.title)
        val poiRecommendItemList = item.section.poiRecommendItems.map {
            PoiRecommendItem(it, itemClickListener, poiBadgeClickListener)
        }
        itemAdapter.setItems(poiRecommendItemList)
    }

}
