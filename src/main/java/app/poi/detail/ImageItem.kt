/*
 * Pairs an ImageEntity with a position and a click callback, so that ImageViewHolder can load the
 * image and report taps.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemImage2Binding
import ir.obredex.domain.entity.poi.ImageEntity
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

internal class ImageItem(
    val imageEntity: ImageEntity,
    val position: Int,
    val onImageClick: () -> Unit
) : AdapterItem() {

    /**
     * The view type is the layout id, so it stays distinct only while each item kind uses its own
     * layout.
     */
    override fun getItemViewType(): Int
        = R.layout.item_image

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        = { parent ->
            ImageViewHolder(
                ItemImage2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
}
