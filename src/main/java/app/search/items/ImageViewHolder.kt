/*
 * Loads one exact-match image by URL, with resizing on and the shimmer off, and forwards taps on
 * the row to a callback that takes no arguments. Nothing from the bound item is kept after bind.
 */
package app.search.items

import android.view.View
import app.databinding.ItemExactMatchImageBinding
import app.search.item.ExactMatchImageItem
import app.search.list.BindingHolder
import app.theme.loadImage

class ImageViewHolder(
    private val viewBinding: ItemExactMatchImageBinding,
    private val clickListener: () -> Unit,
) : BindingHolder<ExactMatchImageItem>(viewBinding) {

    init {
        itemView.setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(
        holder: ImageViewHolder,
        view: View,
    ) {
        // The holder stores no item, so the callback it was built with is the only context a click
        // carries.
        holder.clickListener.invoke()
    }

    override fun bind(item: ExactMatchImageItem) {
        with(viewBinding.image) {
            loadImage(
                url = item.url,
                resizeMode = true,
                disableShimmer = true
            )
        }
    }
}
