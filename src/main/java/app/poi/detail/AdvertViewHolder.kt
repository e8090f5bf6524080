/*
 * Binds an AdvertItem into the advert layout by sizing the image, loading it with Glide and
 * showing or hiding a text badge. bind stores the item before anything else, because the root
 * click listener set up at construction reads that lateinit item to forward the banner to its
 * onClick. All per-item state is reset on each bind so a recycled holder does not keep the
 * previous advert's image, height or badge.
 */
package app.poi.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.AdvertBinding
import app.image.ImageSource
import app.searchbundle.BundleAdvertBannerItem
import app.theme.LabelViews
import app.theme.parseColorOrNull
import image.glide.GlideLoader
import image.glide.ImageRequest
import multitype.adapter.BaseItemViewHolder

class AdvertViewHolder(private val parent: ViewGroup, private val binding: AdvertBinding) :
    BaseItemViewHolder<AdvertItem>(binding) {

    private lateinit var item: AdvertItem
    /**
     * Read once when the holder is created, not at bind time, so later size changes of the parent
     * do not affect the height computed in bindAspectRatio.
     */
    private val parentWidth = parent.width
    /**
     * Height from the inflated layout, kept so an advert without a height factor can restore it
     * after a recycled holder held a computed height.
     */
    private val defaultImageHeight = binding.ivAdvert.layoutParams.height
    /**
     * The badge view is added to the frame only once, with empty text, and is then restyled or
     * hidden on each bind.
     */
    private var badgeView: TextView = with(LabelViews()) { binding.flAdvert.addTextView(binding.flAdvert.context, "") }

    init {
        binding.root.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        item.onClick(item.bundleDetailItem)
    }

    private fun bindImage() {
        // Clearing the drawable when there is no image stops a recycled holder from showing the
        // previous advert's picture.
        if (item.bundleDetailItem.searchAdvertProperties.image == null) binding.ivAdvert.setImageDrawable(null)
        item.bundleDetailItem.searchAdvertProperties.image?.let {
            GlideLoader
                .loadInto(
                    binding.ivAdvert.context, binding.ivAdvert, ImageRequest.Builder()
                        .setImageSource(
                            ImageSource.UrlSource(it)
                        ).build()
                )
        }
    }

    private fun bindBadge() {
        val badge = item.bundleDetailItem.searchAdvertProperties.badge
        // Missing or blank text hides the badge, and this check is what covers the non-null
        // assertion on the text below.
        if (badge?.text?.isNotBlank() == true) {
            with(LabelViews()) { badgeView.styleTextView(
                badgeView.context,
                badge.text!!,
                parseColorOrNull(badge.textColor),
                parseColorOrNull(badge.backgroundColor)
            ) }

            badgeView.visibility = View.VISIBLE
        } else
            badgeView.visibility = View.GONE
    }

    private fun bindAspectRatio(advert: BundleAdvertBannerItem) {
        // With a factor the height is parent width times factor, e.g. width 1080 and factor 0.5
        // give 540 pixels. adjustViewBounds is turned off so the ImageView keeps that fixed height
        // instead of resizing to the drawable.
        advert.viewHeightFactor?.toFloat()?.apply {
            binding.ivAdvert.adjustViewBounds = false
            val height = (parentWidth * this)
            binding.ivAdvert.layoutParams.height = height.toInt()
            binding.ivAdvert.requestLayout()
        } ?: run {
            binding.ivAdvert.adjustViewBounds = true
            binding.ivAdvert.layoutParams.height = defaultImageHeight
            binding.ivAdvert.requestLayout()
        }
    }

    override fun bind(item: AdvertItem) {
        this.item = item
        bindAspectRatio(item.bundleDetailItem)
        bindImage()
        bindBadge()
    }

}
