/*
 * Chooses one of three card layouts from the size of the list. A single image gets the preview
 * layout when singleImageLayout is set and the icon layout otherwise. Zero or several images get
 * the image layout. Each holder loads the item's preview URL through GlideLoader into that
 * layout's ivImage. A click on the whole row reports the item and its position, unless the item is
 * disabled. onImageClicked is captured when a holder is created, so assign it before rows are
 * inflated.
 */
package app.poi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.BoomCardIconBinding
import app.databinding.BoomCardImageBinding
import app.databinding.BoomCardPreviewBinding
import app.image.ImageSource
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.domain.entity.poi.ImageEntity

class MultiImageAdapter(private val singleImageLayout: Boolean = false) :
    RecyclerView.Adapter<MultiImageAdapter.MultiImageViewHolder>() {


    private val images = mutableListOf<ImageEntity>()
    /**
     * By default clicks are ignored.
     */
    var onImageClicked: (image: ImageEntity, position: Int) -> Unit = { imageEntity, _ -> }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: MultiImageViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends on the list size, not the position, so all rows share one type.
        // Because setItems redraws everything, a change in size switches every row's layout.
        return when (images.size) {
            1 -> if (singleImageLayout) BOOM_CARD_PREVIEW else BOOM_CARD_ICON
            else -> BOOM_CARD_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            BOOM_CARD_ICON -> BoomCardIconBinding.inflate(inflater, parent, false)
            BOOM_CARD_PREVIEW -> BoomCardPreviewBinding.inflate(inflater, parent, false)
            BOOM_CARD_IMAGE -> BoomCardImageBinding.inflate(inflater, parent, false)
            else -> throw Exception("This item type is not supported")
        }
        return MultiImageViewHolder(binding, onImageClicked)
    }

    /**
     * With disabled true, each entity object itself is marked, so the caller's objects change too.
     * With false, the existing flag is left as it is, so an entity disabled earlier stays
     * disabled.
     */
    fun setItems(itemList: List<ImageEntity>, disabled: Boolean = false) {
        images.clear()
        itemList.forEach {
            if (disabled) {
                it.disabled = true
            }
            images.add(it)
        }
        notifyDataSetChanged()
    }


    class MultiImageViewHolder(
        private val binding: ViewBinding,
        onImageClicked: (ImageEntity, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener { view -> handleClick(onImageClicked, view) }
        }

        /**
         * bind sets this and handleClick reads it, so click handling relies on the holder having
         * been bound.
         */
        private lateinit var item: ImageEntity

        private fun handleClick(
            onImageClicked: (image: ImageEntity, adapterPosition: Int) -> Unit, view: View
        ) {
            if (!item.disabled)
                onImageClicked(item, adapterPosition)
        }

        private fun loadImage(view: ImageView, url: String) {
            GlideLoader
                .loadInto(
                    binding.root.context,
                    view,
                    ImageRequest.Builder().setImageSource(ImageSource.UrlSource(url)).build()
                )
        }

        fun bind(item: ImageEntity) {
            this.item = item
            // All three layouts load the preview URL into ivImage. A binding of any other type
            // loads nothing.
            when (binding) {
                is BoomCardImageBinding -> loadImage(binding.ivImage, item.preview)
                is BoomCardIconBinding -> loadImage(binding.ivImage, item.preview)
                is BoomCardPreviewBinding -> loadImage(binding.ivImage, item.preview)
            }
        }
    }


    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val BOOM_CARD_ICON = 1
        const val BOOM_CARD_PREVIEW = 2
        const val BOOM_CARD_IMAGE = 3
    }

}
