/*
 * Loads the full image of the bound item into the row's root view with resize and auto-rotate
 * parameters added. Taps on the root go to the bound item's callback.
 */
package app.poi.detail

import app.databinding.ItemImage2Binding
import app.theme.loadImage
import app.util.AutoRotateOption
import app.util.ImageOptions
import app.util.ImageTarget
import app.util.withImageParam
import multitype.adapter.BaseItemViewHolder

internal class ImageViewHolder(private val binding: ItemImage2Binding) :
    BaseItemViewHolder<ImageItem>(binding) {

    private lateinit var item: ImageItem

    init {
        // The listener is attached once per holder and reads item at tap time, so after recycling
        // it calls the newest item's callback.
        binding.root.setOnClickListener { item.onImageClick() }
    }

    override fun bind(item: ImageItem) {
        this.item = item
        // The full value is first extended by withImageParam, using the item position as the
        // resize target with auto-rotate enabled, and the result is then loaded.
        binding.root.loadImage(
            item.imageEntity.full.withImageParam(
                ImageOptions(
                    resize = ImageTarget.ImageTargetIdentifier(
                        item.position
                    ),
                    autoRotate = AutoRotateOption.AutoRotateEnabled
                )
            )
        )
    }
}
