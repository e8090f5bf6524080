/*
 * Feeds images to PoiImageViewHolder from a private list that setItems replaces as a whole.
 */
package poi.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.ImageEntity

class PoiImagesAdapter : RecyclerView.Adapter<PoiImageViewHolder>() {

    private val items: MutableList<ImageEntity> = mutableListOf()
    /**
     * Must be assigned before RecyclerView creates the first holder. Each holder captures the
     * value that was set at creation.
     */
    lateinit var onImageClickListener: (ImageEntity, Int) -> Unit
    override fun onBindViewHolder(holder: PoiImageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiImageViewHolder {
        return PoiImageViewHolder(parent, onImageClickListener)
    }

    /**
     * The entries are copied into items, so later changes to the caller's list do not alter the
     * adapter. notifyDataSetChanged rebinds every row.
     */
    fun setItems(newItems: List<ImageEntity>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
