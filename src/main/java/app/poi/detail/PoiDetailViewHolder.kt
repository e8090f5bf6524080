/*
 * Fills one place row from a PoiDetailItem: title and badges, distance and category, address,
 * rating, price range, open status, an image strip, a trait strip, dividers, action buttons and an
 * advert badge. bind stores the item first and then calls one helper per part. Each helper reads
 * the stored item and either fills its views or hides them, so a recycled row keeps nothing from
 * its last item. Click listeners are set once at construction and read the stored item only when
 * clicked, so bind must run before any click. Both strips get a new adapter and fresh spacing
 * decorations on every bind.
 */
package app.poi.detail

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.SavedPlaceItemBinding
import app.dynamite.DynamiteActionButtonItem
import badge.ImageGalleryItem
import badge.InlineIcon
import app.image.ImageSource
import app.mapui.SpacingItemDecoration
import app.searchbundle.BundleDetailItem
import app.theme.hide
import app.theme.removeAllItemDecorations
import app.theme.setTextOrHide
import app.theme.setVisible
import app.theme.show
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder
import multitype.adapter.MultiTypeAdapter

class PoiDetailViewHolder(
    private val binding: SavedPlaceItemBinding
) : BaseItemViewHolder<PoiDetailItem>(binding) {

    /**
     * Built on first use. The two sizes are 17dp and 3dp turned into pixels by screen density and
     * truncated by toInt, e.g. 34 and 6 at density 2.0.
     */
    private val headerHolder: ImageGalleryItem by lazy {
        ImageGalleryItem(
            binding.tvPoiTitle,
            (17 * binding.root.context.resources.displayMetrics.density).toInt(),
            (3 * binding.root.context.resources.displayMetrics.density).toInt(),
            PoiBadgeClickListener(this)
        )
    }

    /**
     * Looks up holder.item at click time, so a badge click reports the item bound now, not the one
     * bound when the header was created.
     */
    private class PoiBadgeClickListener(
        private val holder: PoiDetailViewHolder
    ) : (InlineIcon) -> Unit {
        override fun invoke(icon: InlineIcon) = holder.item.onPoiBadgeClick(holder.item.bundleDetailItem, icon)
    }

    /**
     * Runs once per holder. The lambdas below read item lazily, so reaching them before bind would
     * throw on the uninitialised lateinit property.
     */
    init {
        binding.root.setOnClickListener(this::onRootClick)
        binding.tvPoiTitle.show()
        binding.dynamiteActions.onActionClicked = {
            item.onActionClicked(it)
        }
    }

    private fun onRootClick(view: View) {
        item.onPoiClick(item.bundleDetailItem)
    }

    /**
     * Set by bind and replaced on every rebind; all helpers and click handlers use it.
     */
    private lateinit var item: PoiDetailItem

    /**
     * Only an AdvertItem with a non-blank badge icon URL shows ivAdvertBadge. Every other case
     * sets it GONE, which also clears a badge left by a previous advert on this recycled view.
     */
    private fun bindBadge(context: Context, bundleDetailItem: BundleDetailItem){
        when(bundleDetailItem) {
            is BundleDetailItem.AdvertItem -> {
                val badgeUrl = bundleDetailItem.advertProperties?.badge?.icon
                if (!badgeUrl.isNullOrBlank()) {
                    GlideLoader.loadInto(
                        context,
                        binding.ivAdvertBadge,
                        ImageRequest.ImageRequestBuilder()
                            .setImageSource(ImageSource.UrlSource(badgeUrl)).build()
                    )
                    binding.ivAdvertBadge.visibility = View.VISIBLE

                } else {
                    binding.ivAdvertBadge.visibility = View.GONE
                }
            }
            else -> {
                binding.ivAdvertBadge.visibility = View.GONE
            }
        }
    }
    private fun bindActions(dynamiteActionButtonItems: List<DynamiteActionButtonItem>?) {
        binding.dynamiteActions.setActions(dynamiteActionButtonItems)
    }

    private fun bindNameAndAddress() {
        item.bundleDetailItem.let { detail ->
            binding.poiNameAndAddress.setDistanceAndCategory(detail.distance, detail.category)
            binding.tvAddress.setTextOrHide(detail.address)
        }
    }

    /**
     * With top and bottom both on, the thin divider shows and the thick one hides. With top on and
     * bottom off, the thick one shows instead. With top off, both hide whatever the bottom flag
     * says.
     */
    private fun bindDividers() {
        if (item.topDividerEnabled) {
            if (item.bottomDividerEnabled) {
                binding.divider.show()
                binding.dividerThick.hide(hideInvisible = false)
            } else {
                binding.divider.hide()
                binding.dividerThick.show()
            }
        } else {
            binding.divider.hide()
            binding.dividerThick.hide(hideInvisible = false)
        }
    }

    private fun bindImages(context: Context, images: List<ImageEntity>?) {
        if (!images.isNullOrEmpty()) {
            binding.rvPoiImages.setVisible(true)
            // reverseLayout is true, so the horizontal list is laid out from the opposite end to a
            // normal layout.
            binding.rvPoiImages.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                true
            )
            binding.rvPoiImages.isNestedScrollingEnabled = false
            // Decorations add up on a recycled RecyclerView, so the old one is removed before a
            // new one is added; without this the spacing would grow on each bind.
            binding.rvPoiImages.removeAllItemDecorations()
            val margin = (8 * binding.root.context.resources.displayMetrics.density).toInt()
            val padding = (16 * binding.root.context.resources.displayMetrics.density).toInt()
            binding.rvPoiImages.addItemDecoration(
                SpacingItemDecoration(
                    margin,
                    0,
                    padding,
                    padding
                )
            )
            // A new adapter on every bind, so no list from the previous item survives.
            val adapter = MultiTypeAdapter()
            binding.rvPoiImages.adapter = adapter
            // images is non-empty here, so the else branch means four or more images.
            if (images.size in 1..3) {
                // Up to three images: show them all, followed by an add-image tile
                val items = mutableListOf<AdapterItem>()
                // Each tile is 240dp in pixels. The click lambda captures its own index, so
                // tapping the second tile reports index 1.
                items.addAll(
                    images.mapIndexed { index, image ->
                        ImageItem(
                            image,
                            dpToPx(240.0)
                        ) {
                            item.onImageClick(item.bundleDetailItem, index)
                        }
                    }
                )
                items.add(
                    AddImageItem {
                        item.onAddImageClick(item.bundleDetailItem)
                    }
                )
                adapter.setItems(items)
            } else {
                // More images: show the first three, the fourth carries the add-image action
                val items = mutableListOf<AdapterItem>()
                // With six images, tiles 0 to 2 are plain and images[3] becomes the last tile;
                // images 4 and 5 get no tile.
                items.addAll(
                    images.take(3).mapIndexed { index, image ->
                        ImageItem(
                            image,
                            dpToPx(240.0)
                        ) {
                            item.onImageClick(item.bundleDetailItem, index)
                        }
                    }
                )
                val image3 = images[3]
                // This tile gets two callbacks: the add-image one and an image click that always
                // reports index 3.
                items.add(
                    ImageWithActionsItem(
                        image3,
                        dpToPx(240.0),
                        { item.onAddImageClick(item.bundleDetailItem) },
                        { item.onImageClick(item.bundleDetailItem, 3) })
                )
                adapter.setItems(items)
            }
        } else {
            binding.rvPoiImages.setVisible(false)
        }
    }

    /**
     * A null open hides the status. When open is set, openStatus is the text in both cases: true
     * colours it colorOnSurface2 and false colours it graySix.
     */
    private fun bindStatus(context: Context) {
        item.bundleDetailItem.let { detail ->
            if (detail.open == null) {
                binding.tvPoiStatus.setVisible(false)
            } else {
                binding.tvPoiStatus.setVisible(true)
                binding.tvPoiStatus.text = detail.openStatus
                if (detail.open) {
                    binding.tvPoiStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorOnSurface2
                        )
                    )
                } else {
                    binding.tvPoiStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.graySix
                        )
                    )
                }
            }
            // Hidden when workingHours is null or blank, so old text is not left from a previous binding.
            detail.workingHours?.let {
                binding.tvStatusMore.setTextOrHide(it.statusMoreText)
            } ?: kotlin.run {
                binding.tvStatusMore.setTextOrHide("")
            }
        }
    }

    private fun bindPriceRange() {
        // A null priceRange hides the text, the symbol and the separator together. A null title
        // shows an empty string beside the symbol.
        item.bundleDetailItem.priceRange?.let { priceRange ->
            binding.tvPriceRange.setVisible(true)
            binding.tvPriceRangeIcon.setVisible(true)
            binding.viewReviewSeparator.setVisible(true)
            binding.tvPriceRange.text = priceRange.title ?: ""
            binding.tvPriceRangeIcon.text = priceRange.symbol
        } ?: kotlin.run {
            binding.tvPriceRange.setVisible(false)
            binding.tvPriceRangeIcon.setVisible(false)
            binding.viewReviewSeparator.setVisible(false)
        }
    }

    private fun bindRating() {
        // The empty state is used only when reviewCount is zero or less and reviewRate is not
        // above zero. For example, 0 reviews with rate 4.5 still shows the stars, "4.5" and a
        // count of 0.
        item.bundleDetailItem.let { detail ->
            if (detail.reviewCount <= 0 && !(detail.reviewRate > 0)) {
                binding.rbPoiRate.setVisible(false)
                binding.tvAverageRating.setVisible(false)
                binding.tvReviewCount.setVisible(false)
                binding.tvNoRateReview.setVisible(true)
            } else {
                binding.rbPoiRate.setVisible(true)
                binding.tvAverageRating.setVisible(true)
                binding.tvReviewCount.setVisible(true)
                binding.tvNoRateReview.setVisible(false)
                binding.tvAverageRating.text = detail.reviewRate.toString()
                binding.rbPoiRate.rating = detail.reviewRate
                binding.tvReviewCount.text =
                    binding.tvReviewCount.context.getString(
                        R.string.review_count,
                        detail.reviewCount.toString()
                    )
            }
        }
    }

    private fun bindTraits(context: Context, traits: List<PoiTraitEntity>?) {
        // Only null hides the strip; an empty list keeps it visible with no items. The margin here
        // is 12dp, against 8dp in the image strip.
        if (traits != null) {
            binding.rvPoiTraits.setVisible(true)
            binding.rvPoiTraits.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                true
            )
            binding.rvPoiTraits.isNestedScrollingEnabled = false
            val adapter = MultiTypeAdapter()
            binding.rvPoiTraits.removeAllItemDecorations()
            val margin = (12 * binding.root.context.resources.displayMetrics.density).toInt()
            val padding = (16 * binding.root.context.resources.displayMetrics.density).toInt()
            binding.rvPoiTraits.addItemDecoration(
                SpacingItemDecoration(
                    margin,
                    0,
                    padding,
                    padding
                )
            )
            binding.rvPoiTraits.adapter = adapter
            adapter.setItems(
                traits.map { trait ->
                    PoiTraitItem(trait)
                }
            )
        } else {
            binding.rvPoiTraits.setVisible(false)
        }
    }

    override fun bind(item: PoiDetailItem) {
        val context = binding.root.context
        // Stored before the helpers run, because each of them and every click handler reads
        // this.item.
        this.item = item
        item.bundleDetailItem.let { detail ->
            headerHolder.bindTitleAndBadges(
                detail.title,
                detail.badges
            )

            bindNameAndAddress()
            bindRating()
            bindPriceRange()
            bindStatus(context)
            bindImages(context, detail.images)
            bindTraits(context, detail.traits)
            bindDividers()
            bindActions(detail.actions)
            bindBadge(context,detail)

        }
    }

    /**
     * Converts dp to pixels and truncates the result; 240dp at density 2.625 is 630.0, giving 630.
     */
    private fun dpToPx(dp: Double) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        binding.root.resources.displayMetrics
    ).toInt()
}
