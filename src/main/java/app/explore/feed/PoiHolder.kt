/*
 * Shows one PoiItem as a poi view plus an optional header title above it. The five click callbacks
 * are attached to the poi view once at construction. Each bind then only feeds it new data and
 * shows or hides the title.
 */
package app.explore.feed

import android.view.ViewGroup
import app.R
import app.databinding.PoiBinding
import app.theme.setVisible
import badge.InlineIcon
import explore.feed.PoiItem
import ir.obredex.domain.entity.poi.PoiEntity

class PoiHolder(
    vg: ViewGroup,
    onPoiClick: (PoiEntity.Preview) -> Unit,
    onCallClick: (PoiEntity.Preview) -> Unit,
    onNavigationClick: (PoiEntity.Preview) -> Unit,
    onImageClick: (PoiEntity.Preview, index: Int) -> Unit,
    onPoiBadgeClick: (PoiEntity.Preview, InlineIcon) -> Unit
) : BaseHolder<PoiItem>(vg, R.layout.poi) {

    /**
     * Assigned on each bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: PoiItem

    private val binding = PoiBinding.bind(itemView)

    init {
        with(binding.poiView) {
            this.onPoiClick = onPoiClick
            this.onCallClick = onCallClick
            this.onNavigationClick = onNavigationClick
            this.onImageClick = onImageClick
            this.onPoiBadgeClick = onPoiBadgeClick
        }
    }

    override fun bind(item: PoiItem, payloads: List<Any>?) {
        super.bind(item, payloads)

        this.item = item
        val poi = item.entity

        with(binding) {
            poiView.bindPoi(poi.poi)

            val header = item.header
            // A null, empty or whitespace-only header such as "  " hides the title, so no blank
            // row remains above the poi.
            if (header.isNullOrBlank()) {
                tvTitle.setVisible(false)
            } else {
                tvTitle.setVisible(true)
                tvTitle.text = item.header
            }
        }
    }
}
