/*
 * Fills one POI card from a PoiCardItem and shows or hides the thumbnail, rating and price-range
 * parts according to which fields are present. Every branch sets both the shown and the hidden
 * state, so a recycled holder keeps nothing from a previous item.
 */
package app.poi.detail

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.databinding.ConstraintImageCardBinding
import app.theme.getThemeColor
import app.theme.hide
import app.theme.loadImage
import app.theme.setDrawablePadding
import app.theme.show
import app.ui.adapter.DelegateViewHolder

class PoiCardViewHolder(private val binding: ConstraintImageCardBinding) :
    DelegateViewHolder<PoiCardItem>(binding) {

    private fun onItemClicked(item: PoiCardItem, ignored: View) {
        item.onItemClicked()
    }

    override fun bind(item: PoiCardItem) {
        binding.countText.text = item.name
        binding.titleText.text = item.category
        // An empty thumbnail string gets a solid block in the theme's backgroundDark color instead
        // of a loaded image.
        if (item.thumbnail.isNotEmpty()) {
            binding.ivThumbnail.loadImage(item.thumbnail, R.drawable.poi_thumbnail_placeholder)
        } else {
            binding.ivThumbnail.setImageDrawable(
                ColorDrawable(
                    getThemeColor(
                        itemView.context,
                        R.attr.backgroundDark
                    )
                )
            )
        }
        // Rating and review count are shown only together. If either is null, all three rating
        // views are hidden.
        if (item.rating != null && item.reviewCount != null) {
            binding.tvRate.text = item.rating.toString()
            binding.tvRateCount.text =
                binding.root.context.getString(R.string.review_with_count, item.reviewCount.toString())
            binding.star.show()
            binding.tvRate.show()
            binding.tvRateCount.show()
        } else {
            binding.star.hide()
            binding.tvRate.hide()
            binding.tvRateCount.hide()
        }

        if (item.priceRange != null) {
            binding.tvPriceRange.text = item.priceRange.title
            binding.tvPriceRangeIcon.text = item.priceRange.symbol
            binding.tvPriceRange.show()
            binding.tvPriceRangeIcon.show()
        } else {
            binding.tvPriceRange.hide()
            binding.tvPriceRangeIcon.hide(true)
        }
        // The separator and the extra icon padding appear only when both the price part and the
        // rating part are shown. For example, 10 dp becomes 30 px at density 3.0. In any other
        // case the padding is reset to 0.
        if (item.priceRange != null && item.rating != null && item.reviewCount != null) {
            binding.separator.show()
            binding.tvPriceRangeIcon.setDrawablePadding(
                drawablePadding = (10 * binding.root.context.resources.displayMetrics.density).toInt()
            )
        } else {
            binding.tvPriceRangeIcon.setDrawablePadding(drawablePadding = 0)
            binding.separator.hide()
        }
        // The listener is replaced on each bind, so a click goes to the callback of the item
        // currently bound.
        binding.root.setOnClickListener {
            onItemClicked(
                item,
                it
            )
        }
    }
}
