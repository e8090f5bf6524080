/*
 * Tells the gallery list which images are the same entry by id, and whether their shown content
 * changed by URL and dimensions.
 */
package app.gallery

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.ImageEntity

class ImageDiffCallback : DiffUtil.ItemCallback<ImageEntity>() {
    /**
     * A change in URL or dimension makes the row rebind, which also recomputes its height.
     */
    override fun areContentsTheSame(oldItem: ImageEntity, newItem: ImageEntity): Boolean {
        return oldItem.full == newItem.full && oldItem.dimension == newItem.dimension
    }

    override fun areItemsTheSame(oldItem: ImageEntity, newItem: ImageEntity): Boolean {
        return oldItem.id == newItem.id
    }
}
