/*
 * Binds one gallery image into an image view whose height is derived from the screen width. Clicks
 * report the holder's adapter position. bind first sets the view's height from the image's
 * dimensions. It then loads the full image, resized to a fixed height, with a placeholder drawable
 * for fallback, center crop and rounded corners.
 */
package app.gallery

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeImageBinding
import app.theme.getDimensionPx
import app.theme.inflateBinding
import app.theme.loadImage
import app.util.AutoRotateOption
import app.util.ImageOptions
import app.util.ImageTarget
import app.util.withImageParam
import ir.obredex.domain.entity.poi.DimensionEntity
import ir.obredex.domain.entity.poi.ImageEntity

class GalleryImageViewHolder(
    parent: ViewGroup,
    private val onImageClickListener: (Int) -> Unit,
) : RecyclerView.ViewHolder(parent.inflateBinding(R.layout.shape_image)) {

    private val binding = ShapeImageBinding.bind(itemView)
    /**
     * Screen metrics are read once per holder; widthPixels drives every height computed here.
     */
    private val screenMetrics: DisplayMetrics = itemView.context.resources.displayMetrics
    /**
     * Half the default margin in pixels, subtracted from half the screen width when an image has
     * no dimensions.
     */
    private val halfSpacing = getDimensionPx(itemView.context, R.dimen.default_half_margin)

    init {
        binding.ivImage.setOnClickListener {
            // The position is NO_POSITION while the holder is unbound or being removed, and such
            // clicks are ignored.
            getAdapterPosition().takeIf { it != RecyclerView.NO_POSITION }?.also { position ->
                onImageClickListener(position)
            }
        }
    }

    // Height for an image shown at half the screen width; without dimensions, half the width minus the margin.
    private fun computeImageHeight(dimension: DimensionEntity?): Int = dimension?.run {
        (height * (screenMetrics.widthPixels.toFloat() / (width * 2))).toInt()
    } ?: (screenMetrics.widthPixels / 2 - halfSpacing)

    fun bind(image: ImageEntity) {
        binding.ivImage.apply {
            layoutParams = layoutParams.apply {
                // For a screen 1080 px wide and an 800×600 image, the height is 600 × (1080 /
                // 1600) = 405 px, keeping the aspect ratio at half the screen width; with no
                // dimension, it is 540 minus the half margin.
                height = computeImageHeight(image.dimension)
            }

            loadImage(
                withImageParam(
                    url = image.full,
                    options = ImageOptions(
                        resize = ImageTarget.Fixed(
                            height = computeImageHeight(null)
                        ),
                        autoRotate = AutoRotateOption.AutoRotateEnabled
                    ),
                ),
                fallbackDrawable = R.drawable.placeholder_image,
                centerCrop = true,
                shouldRoundCorner = true
            )
        }
    }
}
