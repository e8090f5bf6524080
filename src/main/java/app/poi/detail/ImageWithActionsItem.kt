/*
 * Holds one image, its position, and two callbacks, one for adding an image and one for a "more"
 * action. ImageWithActionsViewHolder is built from the item_image_with_actions layout; it shows
 * the image and wires each callback to its own button.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemImageWithActionsBinding
import ir.obredex.domain.entity.poi.ImageEntity
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

internal class ImageWithActionsItem(
    val image: ImageEntity,
    val position: Int,
    val onAddImageClick: () -> Unit,
    val onMoreClick: () -> Unit
) : AdapterItem() {

    override fun getItemViewType(): Int
        = R.layout.item_image_with_actions

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        = { parent ->
            ImageWithActionsViewHolder(
                ItemImageWithActionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
}
