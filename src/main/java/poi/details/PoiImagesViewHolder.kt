/*
 * Shows a PoiImagesItem as a horizontal, reversed image strip with an add-image button, or as an
 * empty state when there are no images. bind uses a single emptiness flag to switch the
 * visibility, the upload frame's top constraint and the button margins together. Image taps and
 * picker taps go straight to the constructor callbacks.
 */
package poi.details

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PoiImagesBinding
import app.poi.adapter.ImageAdapter
import app.theme.dpToPx

class PoiImagesViewHolder(
    vg: ViewGroup,
    private val viewBinding: PoiImagesBinding,
    private val onImageClickedListener: ((Int) -> Unit),
    private val onImagePickerClicked: () -> Unit
) : BaseItemViewHolder<PoiImagesItem>(
    vg,
    viewBinding.root
) {

    private val imageAdapter = ImageAdapter(vg.context.resources.displayMetrics)

    init {
        imageAdapter.onImageClickedListener = onImageClickedListener
        with(viewBinding) {
            rvImages.adapter = imageAdapter
            // reverseLayout is true, so item 0 is laid out at the far end, which is the right edge
            // in a left-to-right layout.
            rvImages.layoutManager =
                LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, true)
            rvImages.isNestedScrollingEnabled = false
            btnAddImage.setOnClickListener(::handleImagePickerClick)
        }
    }

    override fun bind(item: PoiImagesItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val entity = item.entity
        // A null list counts as empty too. For example, images = null gives true: the list is
        // hidden, the empty state is shown, the upload frame is pinned under anchorView, the
        // adapter is cleared and the button gets 32 dp side margins.
        val imagesIsEmpty = entity.images.isNullOrEmpty()

        viewBinding.rvImages.isVisible = !imagesIsEmpty
        viewBinding.emptyState.isVisible = imagesIsEmpty

        (viewBinding.flUploadImage.layoutParams as ConstraintLayout.LayoutParams).run {
            if (imagesIsEmpty) {
                topToBottom = viewBinding.anchorView.id
            } else {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            // Reassigning the params makes the view request a new layout with the changed
            // constraint.
            viewBinding.flUploadImage.layoutParams = this
        }

        (viewBinding.btnAddImage.layoutParams as ConstraintLayout.LayoutParams).let {
            if (imagesIsEmpty) {
                imageAdapter.setImages(emptyList())
                it.rightMargin = viewBinding.root.context.dpToPx(32f).toInt()
                it.leftMargin = viewBinding.root.context.dpToPx(32f).toInt()
            } else {
                // Non-null here because isNullOrEmpty returned false; for example, three images
                // give 16 dp side margins and set show-more from hasMoreImages.
                imageAdapter.setImages(entity.images!!)
                // When hasMoreImages is null, show-more is turned off.
                imageAdapter.setShowMore(entity.hasMoreImages ?: false)
                it.rightMargin = viewBinding.root.context.dpToPx(16f).toInt()
                it.leftMargin = viewBinding.root.context.dpToPx(16f).toInt()
            }
            viewBinding.btnAddImage.layoutParams = it
        }
    }

    private fun handleImagePickerClick(view: View) {
        onImagePickerClicked.invoke()
    }
}
