/*
 * Adapts ExactMatchFullWidthImageItem models to list rows. Each ClickableImageViewHolder it
 * creates is given the same parameterless click callback, so the callback cannot tell which image
 * was tapped. The holders and their owning row handle what a click means.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemExactMatchFullWidthImageBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.item.ExactMatchFullWidthImageItem

internal class ClickableImageDelegate(
    private val clickListener: () -> Unit,
) : ModelAdapter<ExactMatchFullWidthImageItem>() {
    override val modelClass: Class<ExactMatchFullWidthImageItem> = ExactMatchFullWidthImageItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ExactMatchFullWidthImageItem> {
        val binding = ItemExactMatchFullWidthImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClickableImageViewHolder(binding, clickListener)
    }

    /**
     * With no id to go by, identity is full equality, so an image item that differs in any field
     * is treated as a different row rather than an updated one.
     */
    override fun areItemsTheSame(
        oldItem: ExactMatchFullWidthImageItem,
        newItem: ExactMatchFullWidthImageItem,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: ExactMatchFullWidthImageItem,
        newItem: ExactMatchFullWidthImageItem,
    ): Boolean = oldItem == newItem
}
