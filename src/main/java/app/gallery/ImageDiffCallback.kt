package app.gallery

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.ImageEntity

class ImageDiffCallback : DiffUtil.ItemCallback<ImageEntity>() {
    /**
     * Equal when both the full image URL and its dimension match.
     */
    override fun a(oldItem: ImageEntity, newItem: ImageEntity): Boolean {
        return oldItem.full == newItem.full && oldItem.dimension == newItem.dimension
    }

    /**
     * Equal when the ids match.
     */
    override fun b(oldItem: ImageEntity, newItem: ImageEntity): Boolean {
        return oldItem.id == newItem.id
    }
}
