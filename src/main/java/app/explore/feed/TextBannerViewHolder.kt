/*
 * Shows a feed text banner through a region status view with the banner's text, color and icon,
 * plus either a loading indicator or an arrow, chosen by the item's loading flag. Taps hand the
 * bound item to the listener set in init, so bind must run first. A payload bind carrying
 * ToggleStatePayload only swaps the loader and the arrow, and leaves the text and padding as they
 * were.
 */
package app.explore.feed

import app.R
import app.databinding.ItemTextBannerBinding
import app.theme.getDimensionPx
import explore.feed.TextBannerItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import regionstatus.RegionStatusItem
import android.view.ViewGroup

class TextBannerViewHolder(
    vg: ViewGroup,
    onBannerClickListener: (TextBannerItem) -> Unit
) : FeedViewHolder<TextBannerItem>(vg, R.layout.item_text_banner) {

    object ToggleStatePayload

    private val binding = ItemTextBannerBinding.bind(itemView)

    lateinit var item: TextBannerItem

    private val smallPadding = itemView.context.getDimensionPx(R.dimen.keyline_3)
    private val largePadding = itemView.context.getDimensionPx(R.dimen.keyline_5)

    init {
        binding.regionStatusView.setOnClickListener {
            onBannerClickListener(item)
        }
    }

    override fun bind(item: TextBannerItem, list: List<Any>?) {
        super.bind(item, list)
        this.item = item
        val banner = item.entity
        if (!list.isNullOrEmpty()) {
            (list[0] as List<*>).forEach {
                when (it) {
                    ToggleStatePayload -> {
                        updateBannerState()
                    }
                }
            }
        } else {
            binding.regionStatusView.bindStatus(
                createBannerModel(
                    banner
                )
            )
            updateBannerState()

            // The row at adapter position 0 gets horizontal padding only, with no top or bottom
            // gap; a row at any other position gets the larger keyline on all four sides. The
            // position is read only during a full bind, so a payload-only bind keeps the padding
            // it already had.
            if (adapterPosition == 0) {
                binding.regionStatusView.setPadding(
                    largePadding,
                    0,
                    largePadding,
                    0
                )
            } else {
                binding.regionStatusView.setPadding(
                    largePadding,
                    largePadding,
                    largePadding,
                    largePadding
                )
            }
        }
    }

    private fun createBannerModel(banner: ExploreFeedHolderEntity.TextBanner): RegionStatusItem {
        return RegionStatusItem(text = banner.text, color = banner.color, icon = banner.icon)
    }

    /**
     * The loader and the arrow are always opposite: when isLoading is true the loader shows and
     * the arrow hides.
     */
    private fun updateBannerState() {
        binding.regionStatusView.setLoadingVisible(item.isLoading)
        binding.regionStatusView.setArrowVisible(!item.isLoading)
    }

}
