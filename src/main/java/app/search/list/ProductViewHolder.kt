/*
 * Shows one product result from a view binding: highlighted product name, place name, distance,
 * price, optional description and optional thumbnail. A tap on the row reports the product. A tap
 * on the place name builds a place preview from the product's token, name and center point, and
 * reports it together with the product.
 */
package app.search.list

import app.databinding.ShapedImageTextBinding
import app.search.action.SearchActionListener
import app.search.item.SearchProductItem
import app.theme.loadImage
import app.theme.setVisible
import ir.obredex.domain.entity.poi.PoiEntity

class ProductViewHolder(
    private val binding: ShapedImageTextBinding,
    private val actionHandler: SearchActionListener
) : BindingHolder<SearchProductItem>(binding) {

    /**
     * Filled by each bind and read by both click handlers, which would throw on a tap before the
     * first bind.
     */
    private lateinit var searchProductItem: SearchProductItem

    init {
        itemView.setOnClickListener {
            actionHandler.onSearchItemClick(searchProductItem)
        }
        binding.subtitleText.setOnClickListener {
            val poi = PoiEntity.Preview(
                searchProductItem.poiToken,
                searchProductItem.poiName,
                location = searchProductItem.centerPoint
            )
            actionHandler.onPoiClick(searchProductItem, poi)
        }
    }

    override fun bind(item: SearchProductItem) {
        this.searchProductItem = item
        binding.subtitleText.text = item.poiName
        binding.textProductDesc.apply {
            // The description view is hidden when the text is null or empty, but its text is
            // assigned in either case.
            setVisible(!item.description.isNullOrEmpty())
            text = searchProductItem.description
        }
        binding.titleText.text = item.distance
        binding.footerText.text = item.price
        binding.textProduct.text = SearchTextFormatter.highlightBraces(item.name, binding.textProduct.context)
        binding.contributeImage.apply {
            // Without a thumbnail, the image view is hidden and its drawable cleared, so a reused
            // row does not show an earlier product's picture.
            if (item.thumbnail != null) {
                setVisible(true)
                loadImage(item.thumbnail!!, useThumbnailCache = true, useDiskCache = true)
            } else {
                setVisible(false)
                setImageDrawable(null)
            }
        }
    }
}
