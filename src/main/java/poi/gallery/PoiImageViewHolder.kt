/*
 * Shows one gallery thumbnail from the image preview and reports taps with the image and its
 * adapter position. By default it inflates its own binding from the parent.
 */
package poi.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeableImageBinding
import app.theme.loadImage
import ir.obredex.domain.entity.poi.ImageEntity

class PoiImageViewHolder(
    vg: ViewGroup, private val onImageClickListener: (ImageEntity, Int) -> Unit,
    private val binding: ShapeableImageBinding = ShapeableImageBinding.inflate(
        LayoutInflater.from(vg.context),
        vg, false
    )

) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by bind, so a tap must not be handled before the first bind; an unset lateinit throws
     * when read.
     */
    private lateinit var item: ImageEntity
    fun bind(image: ImageEntity) {
        this.item = image
        binding.ivPoiImage.loadImage(image.preview)
    }

    /**
     * The listener is attached once at construction and reads item at click time, so a reused
     * holder reports its current image.
     */
    init {
        binding.ivPoiImage.setOnClickListener { onImageClicked() }
    }

    private fun onImageClicked() {
        // adapterPosition can be RecyclerView.NO_POSITION while the adapter is updating, and it is
        // passed on unchanged.
        onImageClickListener(this.item, adapterPosition)
    }
}
