/*
 * Shows the bound image in ivImage and sends taps on two buttons to the bound item: btnMore calls
 * onMoreClick and btnAddImage calls onAddImageClick.
 */
package app.poi.detail

import app.databinding.ItemImageWithActionsBinding
import app.theme.loadImage
import app.util.AutoRotateOption
import app.util.ImageOptions
import app.util.ImageTarget
import app.util.withImageParam
import multitype.adapter.BaseItemViewHolder

internal class ImageWithActionsViewHolder(private val binding: ItemImageWithActionsBinding) :
    BaseItemViewHolder<ImageWithActionsItem>(binding) {

    private lateinit var item: ImageWithActionsItem

    /**
     * Both listeners are attached once, when the holder is created, and look up item only when
     * tapped, so they follow rebinding. A tap before the first bind throws, because item is
     * lateinit.
     */
    init {
        binding.btnMore.setOnClickListener { item.onMoreClick() }
        binding.btnAddImage.setOnClickListener { item.onAddImageClick() }
    }

    override fun bind(item: ImageWithActionsItem) {
        this.item = item
        // The request takes the same parameters as ImageViewHolder's, but here it is loaded into
        // ivImage with centerCrop and crossFade set to true.
        binding.ivImage.loadImage(
            item.image.full.withImageParam(
                ImageOptions(
                    resize = ImageTarget.ImageTargetIdentifier(
                        item.position
                    ),
                    autoRotate = AutoRotateOption.AutoRotateEnabled
                )
            ),
            centerCrop = true,
            crossFade = true
        )
    }
}
