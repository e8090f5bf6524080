/*
 * A list adapter for gallery images that diffs entries with ImageDiffCallback and hands the same
 * click callback to every holder it creates.
 */
package app.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ir.obredex.domain.entity.poi.ImageEntity

class GalleryImageAdapter : ListAdapter<ImageEntity, GalleryImageViewHolder>(ImageDiffCallback()) {

    /**
     * Must be set before the first holder is created, or onCreateViewHolder throws on the
     * uninitialized property.
     */
    lateinit var onImageClickListener: (Int) -> Unit

    override fun onBindViewHolder(holder: GalleryImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryImageViewHolder {
        return GalleryImageViewHolder(parent, onImageClickListener)
    }

    /**
     * Diffs against the current list asynchronously and shows only the entries that changed.
     */
    fun submitImages(imageList: List<ImageEntity>) {
        submitList(imageList)
    }
}
