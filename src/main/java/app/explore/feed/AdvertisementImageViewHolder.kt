/*
 * Shows one advertisement banner in the explore feed: an image as wide as the parent minus both
 * side margins, with an optional badge on top that can be clicked. The binding, the placeholder
 * colour, the width and the badge view are set up once per holder. Each bind() then resizes the
 * image from the item's aspect ratio, loads the image URL through GlideLoader, and restyles or
 * hides the badge.
 */
package app.explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import databinding.ItemAdvertisementImageBinding
import explore.feed.AdvertisementImageBannerItem
import image.glide.GlideLoader
import image.glide.ImageRequest
import app.image.ImageResource
import app.image.ImageSource
import ir.obredex.R
import app.theme.LabelViews
import app.theme.parseColorOrNull

class AdvertisementImageViewHolder(
    parent: ViewGroup,
    onAdImageClickListener: (AdvertisementImageBannerItem) -> Unit,
    private val onAdBadgeClickListener: (AdvertisementImageBannerItem) -> Unit
) : FeedViewHolder<AdvertisementImageBannerItem>(parent, R.layout.item_advertisement_image) {

    /**
     * Set on every bind; the image click listener reads it when clicked, so it reports the item
     * bound most recently.
     */
    lateinit var item: AdvertisementImageBannerItem

    private val binding = ItemAdvertisementImageBinding.bind(itemView).apply {
        ivAdvertisementImage.setOnClickListener { onAdImageClickListener(item) }
    }

    private val placeholderDrawable: ColorDrawable =
        ColorDrawable(ContextCompat.getColor(itemView.context, R.color.colorAdImagePlaceholder))

    /**
     * Computed once from the parent's width when the holder is built. For example, a 1080 px
     * parent with a 16 px margin gives 1080 - 32 = 1048 px. The holder does not pick up later
     * changes to the parent's size.
     */
    private val imageWidth = parent.run { width - context.resources.getDimensionPixelSize(R.dimen.explore_feed_banner_side_margin).times(2) }

    private var badgeView: TextView

    init {
        binding.ivAdvertisementImage.layoutParams.width = imageWidth

        // The badge view is added to the frame once, with empty text, and the same view is reused
        // across binds.
        badgeView = with(LabelViews()) { binding.flAdvertisementImage.addTextView(binding.flAdvertisementImage.context, "") }
    }

    override fun bind(item: AdvertisementImageBannerItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        this.item = item

        val entity = item.entity
        when (val aspectRatio = item.aspectRatio) {
            // Without a ratio, the view wraps its content and adjustViewBounds keeps the image's
            // own proportions.
            null -> {
                binding.ivAdvertisementImage.adjustViewBounds = true
                binding.ivAdvertisementImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.ivAdvertisementImage.requestLayout()
            }
            else -> {
                binding.ivAdvertisementImage.adjustViewBounds = false
                // The ratio is height over width: 0.5 with a 1048 px width gives a height of 524
                // px.
                val pictureHeight = aspectRatio.times(imageWidth).toInt()
                binding.ivAdvertisementImage.layoutParams.height = pictureHeight
                binding.ivAdvertisementImage.requestLayout()
            }
        }

        GlideLoader.loadInto(
            binding.ivAdvertisementImage.context,
            binding.ivAdvertisementImage,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(entity.image))
                .setPlaceholderSource(ImageResource.DrawableSource(placeholderDrawable))
                .build()
        )

        entity.badge?.let {
            with(LabelViews()) { badgeView.styleTextView(badgeView.context, it.text, parseColorOrNull(it.textColor), parseColorOrNull(it.backgroundColor), { onAdBadgeClickListener(item) }) }
            badgeView.visibility = View.VISIBLE
        } ?: run {
            badgeView.visibility = View.GONE
        }

    }

}
