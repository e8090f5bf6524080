/*
 * A plain adapter for gallery tag chips that keeps its own copy of the items and redraws every row
 * whenever a new list is submitted.
 */
package app.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GalleryTagAdapter : RecyclerView.Adapter<GalleryTagViewHolder>() {

    private val tagItems = ArrayList<GalleryTagItem>()

    /**
     * Must be set before any holder is created, because each holder keeps it for its click
     * handling.
     */
    lateinit var onTagClickListener: (GalleryTagItem) -> Unit

    override fun onBindViewHolder(holder: GalleryTagViewHolder, position: Int) {
        holder.bind(tagItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryTagViewHolder {
        return GalleryTagViewHolder(parent, onTagClickListener)
    }

    /**
     * Copies the items into the adapter's own list and then rebinds every row, so a changed
     * selection redraws all chips.
     */
    fun submitTags(tagItems: List<GalleryTagItem>) {
        this.tagItems.clear()
        this.tagItems.addAll(tagItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tagItems.size
}
