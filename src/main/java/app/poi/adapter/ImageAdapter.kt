/*
 * Shows images in a RecyclerView, giving each row its full-size URL, the total image count and the
 * showMore flag. ImageViewHolder uses these to size the row and decide whether to show the
 * overlay. The click listener is handed to each holder when the holder is created, so it must be
 * assigned before rows are inflated. Until then the default only logs the clicked position.
 */
package app.poi.adapter

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageBinding
import app.util.debugLog
import ir.obredex.domain.entity.poi.ImageEntity

class ImageAdapter(private val displayMetrics: DisplayMetrics) :
    RecyclerView.Adapter<ImageViewHolder>() {
    /**
     * This flag is read only at bind time. setShowMore does not notify the adapter, so the change
     * shows on rows bound later, for example after setImages.
     */
    private var showMore: Boolean = false

    /**
     * The listener receives the clicked row's adapter position.
     */
    var onImageClickedListener: (Int) -> Unit = { "Please Implement onImageClickedListener($it)".debugLog() }

    private val images = mutableListOf<ImageEntity>()

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(images[position].full, itemCount, showMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding, onImageClickedListener, displayMetrics)
    }

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    fun setImages(images: List<ImageEntity>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }
}
