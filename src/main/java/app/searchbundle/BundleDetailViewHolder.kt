/*
 * Binds one bundle search result into a detail card row that is 83 percent of the screen width.
 * The row click, the action buttons and the title badge taps all pass the last bound
 * BundleDetailItem to BundleDetailListener with one fixed tag, so bind must run before any click
 * arrives. bind casts the item and fills the title with badges, distance and category, rating,
 * price range, open status, actions and the advert badge. It then shows the first image, or a star
 * drawable that a background task loads during construction.
 */
package app.searchbundle

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import badge.ImageGalleryItem
import badge.InlineIcon
import app.databinding.RowSearchItemPoiDetailBinding
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionItem
import app.scheduler.IoScheduler
import app.image.ImageSource
import app.theme.loadImage
import app.theme.setVisible
import image.glide.GlideLoader
import image.glide.ImageRequest

class BundleDetailViewHolder(
    parent: ViewGroup,
    displayMetrics: DisplayMetrics,
    val listener: BundleDetailListener
) : SearchItemViewHolder(
    RowSearchItemPoiDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    /**
     * This is set by bind. If a click handler reads it before the first bind, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundleDetailItem: BundleDetailItem

    /**
     * Written by the IO task started in init. It stays null until that load finishes.
     */
    private var placeholderDrawable: Drawable? = null
    /**
     * The cast holds because the constructor inflated RowSearchItemPoiDetailBinding.
     */
    val binding: RowSearchItemPoiDetailBinding = viewBinding as RowSearchItemPoiDetailBinding

    /**
     * Built lazily on the first bind. At a density of 2.75, the badge is 17 × 2.75 = 46 px and the
     * margin is 3 × 2.75 = 8 px after toInt truncation.
     */
    private val titleDecorator: ImageGalleryItem by lazy {
        ImageGalleryItem(
            binding.tvPoiTitle,
            (BADGE_SIZE * binding.root.context.resources.displayMetrics.density).toInt(),
            (BADGE_MARGIN * binding.root.context.resources.displayMetrics.density).toInt()
        ) { icon ->
            listener.onMarkerSelected(
                BUNDLE_ITEM_TAG,
                icon,
                bundleDetailItem
            )
        }
    }

    init {
        // The params are reassigned after the width change so the view takes the new width. For
        // example, 1080 px × 0.83 gives 896 px.
        itemView.layoutParams =
            itemView.layoutParams.apply { width = (displayMetrics.widthPixels * ITEM_MAX_WIDTH_FACTOR).toInt() }
        // The drawable lookup runs off the main thread.
        IoScheduler.getInstance().execute { loadPlaceholder(parent) }

        itemView.setOnClickListener(this::onMapButtonClick)
        binding.actionsView.setOnActionClicked { actionItem: DynamiteActionItem ->
            listener.onActionClicked(
                BUNDLE_ITEM_TAG,
                actionItem,
                bundleDetailItem
            )
        }
    }

    private fun loadPlaceholder(parent: ViewGroup) {
        placeholderDrawable = ContextCompat.getDrawable(parent.context, R.drawable.ic_full_star)
    }

    private fun onMapButtonClick(v: View) {
        listener.onMapClicked(BUNDLE_ITEM_TAG, bundleDetailItem)
    }

    private fun bindBadge(context: Context, item: BundleDetailItem) {
        // The badge shows only for an AdvertItem with a non-blank icon URL. Every other case sets
        // it to GONE, so a recycled row does not keep an earlier badge.
        when (item) {
            is BundleDetailItem.AdvertItem ->
                item.advertProperties?.badge?.icon?.takeUnless { it.isBlank() }?.let { destinationImageUrl ->
                    GlideLoader.loadInto(
                        context,
                        binding.ivAdvertBadge,
                        ImageRequest.Builder().source(ImageSource.Url(destinationImageUrl)).build()
                    )
                    binding.ivAdvertBadge.visibility = View.VISIBLE
                }
                    ?: run { binding.ivAdvertBadge.visibility = View.GONE }

            else -> binding.ivAdvertBadge.visibility = View.GONE
        }
    }

    private fun bindActions(actionButtonItems: List<DynamiteActionButtonItem>?) {
        binding.actionsView.setActions(actionButtonItems)
    }

    private fun bindTitle() {
        binding.titleView.setDistanceAndCategory(bundleDetailItem.distance, bundleDetailItem.category)
    }

    /**
     * A null open value hides the status line. True and false pick the open and closed colours.
     * The hours text is cleared when absent so a reused row shows no stale hours.
     */
    private fun bindStatus(context: Context) {
        bundleDetailItem.also { detail ->
            if (detail.open == null) {
                binding.tvPoiStatus.setVisible(false)
            } else {
                binding.tvPoiStatus.setVisible(true)
                binding.tvPoiStatus.text = bundleDetailItem.openStatus
                if (bundleDetailItem.open!!) {
                    binding.tvPoiStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorOpen
                        )
                    )
                } else {
                    binding.tvPoiStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorClosed
                        )
                    )
                }
            }
            detail.workingHours?.let {
                binding.tvWorkingHours.text = it.statusMoreText
            } ?: run {
                binding.tvWorkingHours.text = ""
            }
        }
    }

    /**
     * The icon, the text and the separator are shown or hidden together. A null title becomes an
     * empty string.
     */
    private fun bindPriceRange() {
        bundleDetailItem.priceRange?.let {
            binding.tvPriceRange.setVisible(true)
            binding.tvPriceRangeIcon.setVisible(true)
            binding.viewReviewSeparator.setVisible(true)
            binding.tvPriceRangeIcon.text = it.symbol
            binding.tvPriceRange.text = it.title ?: ""
        } ?: run {
            binding.tvPriceRange.setVisible(false)
            binding.tvPriceRangeIcon.setVisible(false)
            binding.viewReviewSeparator.setVisible(false)
        }
    }

    /**
     * The no-rating label appears only when both values are non-positive. For example, a count of
     * 0 with a rate of 4.2 still shows the stars, "4.2" and a count of 0.
     */
    private fun bindRating() {
        if (bundleDetailItem.reviewCount <= 0 && bundleDetailItem.reviewRate <= 0f) {
            binding.rbPoiRate.setVisible(false)
            binding.tvAverageRating.setVisible(false)
            binding.tvReviewCount.setVisible(false)
            binding.tvNoRateReview.setVisible(true)
        } else {
            binding.rbPoiRate.setVisible(true)
            binding.tvAverageRating.setVisible(true)
            binding.tvReviewCount.setVisible(true)
            binding.tvNoRateReview.setVisible(false)
            binding.tvAverageRating.text = bundleDetailItem.reviewRate.toString()
            binding.rbPoiRate.rating = bundleDetailItem.reviewRate
            binding.tvReviewCount.text =
                binding.tvReviewCount.context.getString(
                    R.string.review_count_text,
                    bundleDetailItem.reviewCount.toString()
                )
        }
    }

    /**
     * The cast throws ClassCastException for any other SearchItem subtype.
     */
    override fun bind(item: SearchItem) {
        bundleDetailItem = item as BundleDetailItem
        val context = binding.root.context
        titleDecorator.bindTitleAndBadges(bundleDetailItem.title, bundleDetailItem.badges)
        bindTitle()
        bindRating()
        bindPriceRange()
        bindStatus(context)
        bindActions(bundleDetailItem.actions)
        bindBadge(context, item)
        val images = bundleDetailItem.images
        // Only the first image's preview is shown.
        if (!images.isNullOrEmpty())
            binding.ivPhoto.loadImage(images[0].preview, null, null, false, true, true)
        else
            binding.ivPhoto.setImageDrawable(placeholderDrawable)
    }

    interface BundleDetailListener {
        fun onMarkerSelected(tag: String, badgeModel: InlineIcon, item: BundleDetailItem)
        fun onActionClicked(
            tag: String,
            actionItem: DynamiteActionItem,
            item: BundleDetailItem
        )

        fun onMapClicked(tag: String, item: BundleDetailItem)
    }

    /**
     * The width factor matches the one in AdvertBannerViewHolder. The badge sizes are in dp, and
     * the tag goes with every listener call.
     */
    companion object {
        private const val ITEM_MAX_WIDTH_FACTOR = 0.83
        private const val BADGE_SIZE = 17
        private const val BADGE_MARGIN = 3
        private const val BUNDLE_ITEM_TAG = "searchBundleMapView"
    }
}
