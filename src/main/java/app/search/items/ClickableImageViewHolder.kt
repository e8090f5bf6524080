/*
 * Loads one full-width image into its view and forwards any tap on the row to the callback it was
 * built with. bind only loads the image by URL with resizing on and the shimmer off, and it keeps
 * no reference to the item.
 */
package app.search.items

import android.view.View
import app.databinding.ItemExactMatchFullWidthImageBinding
import app.search.item.ExactMatchFullWidthImageItem
import app.search.list.BindingHolder
import app.theme.loadImage

class ClickableImageViewHolder(
    private val viewBinding: ItemExactMatchFullWidthImageBinding,
    private val clickListener: () -> Unit,
) : BindingHolder<ExactMatchFullWidthImageItem>(viewBinding) {

    init {
        itemView.setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(
        holder: ClickableImageViewHolder,
        view: View,
    ) {
        // The callback takes no arguments and this holder keeps no item, so the owner of the
        // callback must know what the tap refers to.
        holder.clickListener.invoke()
    }

    override fun bind(item: ExactMatchFullWidthImageItem) {
        with(viewBinding.image) {
            loadImage(
                url = item.url,
                resizeMode = true,
                disableShimmer = true
            )
        }
    }
}
