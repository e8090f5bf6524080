/*
 * Shows a row of square thumbnails mixing uploaded images (ImageEntity, loaded from their preview)
 * and pending uploads (PreUploadImage, loaded from a local file). setImages diffs the incoming
 * list against the held one, replaces the contents, then dispatches the changes. Each view holder
 * takes the delete and retry callbacks once, when it is created, and reads its current item only
 * when a button is clicked. Set the listeners before the list is first shown, because holders that
 * already exist keep the lambdas they were given.
 */
package app.di3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.databinding.ItemImageBinding
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.obredex.domain.entity.poi.generalId
import java.io.File
import app.theme.dpToPx
import app.theme.hide
import app.theme.show

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    private val items = mutableListOf<BaladImage>()

    /**
     * Read only in onCreateViewHolder, so a later reassignment reaches only holders created
     * afterwards.
     */
    var onDeleteClicked: (ImageEntity) -> Unit = {}
    var onRefreshClicked: (PreUploadImage) -> Unit = {}

    fun setOnDeleteListener(listener: (ImageEntity) -> Unit) {
        onDeleteClicked = listener
    }

    fun setOnRetryListener(listener: (PreUploadImage) -> Unit) {
        onRefreshClicked = listener
    }

    /**
     * The diff is calculated while items still holds the old list, and updates are dispatched only
     * after the new list is in place, so rebinds triggered by the dispatch read the new items.
     */
    fun setImages(images: List<BaladImage>) {
        val diffCallback = ImageDiffCallback(items, images)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(images)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding, onDeleteClicked, onRefreshClicked)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ImageDiffCallback(
        private val oldItems: List<BaladImage>,
        private val newItems: List<BaladImage>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Relies on the equals of the item types, so a changed field rebinds the row.
         */
        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return oldItems[oldIndex] == newItems[newIndex]
        }

        /**
         * Rows are matched by generalId, so an item whose id stays the same is treated as an
         * update rather than a remove and an insert.
         */
        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            val oldItem = oldItems[oldIndex]
            val newItem = newItems[newIndex]
            return oldItem.generalId == newItem.generalId
        }
    }

    class ImageViewHolder(
        private val binding: ItemImageBinding,
        onDeleteClicked: (ImageEntity) -> Unit,
        onRefreshClicked: (PreUploadImage) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 56 dp converted to pixels once per holder and used for both sides of the resize, giving
         * a square center crop.
         */
        private val imageSize: Int = dpToPx(binding.root.context, 56f)
        lateinit var imageItem: BaladImage

        /**
         * The casts line up with bind: ivClose is made visible only for an ImageEntity, and
         * ivRetry only for a PreUploadImage with status 2.
         */
        init {
            binding.ivClose.setOnClickListener { onDeleteClicked.invoke(imageItem as ImageEntity) }
            binding.ivRetry.setOnClickListener { onRefreshClicked(imageItem as PreUploadImage) }
        }

        fun bind(item: BaladImage) {
            imageItem = item
            // An uploaded image hides the overlay, retry and progress views and keeps only the
            // delete button.
            if (item is ImageEntity) {
                binding.frameOverlay.hide(animate = false)
                binding.ivClose.show()
                binding.ivRetry.hide(animate = false)
                binding.pbLoading.hide(animate = false)

                Picasso
                    .get()
                    .load(item.preview)
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(binding.ivImage)
            } else if (item is PreUploadImage) {
                // A pending upload shows the overlay, drops the delete button and loads the image
                // from its local path.
                binding.frameOverlay.show()
                binding.ivClose.hide(animate = false)
                Picasso
                    .get()
                    .load(File(item.path))
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(binding.ivImage)
                // State 2 offers a retry, state 1 shows the progress bar
                when (item.uploadStatus) {
                    2 -> {
                        binding.ivRetry.show()
                        binding.pbLoading.hide(animate = false)
                    }
                    1 -> {
                        binding.ivRetry.hide(animate = false)
                        binding.pbLoading.show()
                    }
                    else -> {}
                }
            }
        }
    }
}
