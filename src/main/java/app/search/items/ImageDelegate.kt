/*
 * Adapts ExactMatchImageItem models to ImageViewHolder rows inflated from the exact-match image
 * layout. Every holder shares one click callback that takes no arguments. Both identity and
 * content comparisons use equality.
 */
package app.search.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemExactMatchImageBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.item.ExactMatchImageItem

internal class ImageDelegate(
    private val clickListener: () -> Unit,
) : ModelAdapter<ExactMatchImageItem>() {
    override val modelClass: Class<ExactMatchImageItem> = ExactMatchImageItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ExactMatchImageItem> {
        val binding = ItemExactMatchImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding, clickListener)
    }

    /**
     * Identity is whole-item equality, so any changed field makes the diff treat the item as a new
     * row.
     */
    override fun areItemsTheSame(
        oldItem: ExactMatchImageItem,
        newItem: ExactMatchImageItem,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: ExactMatchImageItem,
        newItem: ExactMatchImageItem,
    ): Boolean = oldItem == newItem
}
