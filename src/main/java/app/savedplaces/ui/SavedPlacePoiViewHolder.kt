/*
 * Fills one saved-place card with a title and badges, distance and category, reviews, price range,
 * open status and hours, an image strip, a trait strip and action buttons. The constructor wires
 * the click listeners and the list layouts once. Every listener reads the mutable item field, so
 * it acts on whichever place was bound last. bind must run before any click or icon tap arrives,
 * because item is lateinit. Most bind steps set their views in both the present and the absent
 * case, so a recycled card does not keep the previous place's data.
 */
package app.savedplaces.ui

import app.R
import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SavedPlaceItemBinding
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionButtonMapper
import app.mapper.toBadgeModel
import app.poi.detail.AddImageItem
import app.poi.detail.ImageItem
import app.poi.detail.ImageWithActionsItem
import app.poi.detail.PoiTraitItem
import app.theme.hide
import app.theme.setTextOrHide
import app.theme.removeAllItemDecorations
import app.theme.setVisible
import app.theme.show
import badge.ImageGalleryItem
import app.mapui.SpacingItemDecoration
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import multitype.adapter.AdapterItem
import multitype.adapter.MultiTypeAdapter
import ui.list.BoundViewHolder

class SavedPlacePoiViewHolder(private val binding: SavedPlaceItemBinding) : BoundViewHolder<SavedPlaceItem2>(binding) {

    /**
     * Set by bind and read by every callback from the constructor and poiCard. Reading it before
     * the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: SavedPlaceItem2

    /**
     * Built on first use and reused across binds. The icon size and margin are 17 and 3 dp scaled
     * by density, e.g. 34 and 6 px at density 2.
     */
    private val poiCard by lazy {
        ImageGalleryItem(
            textView = binding.tvPoiTitle,
            iconSize = (17 * binding.root.context.resources.displayMetrics.density).toInt(),
            iconRightMargin = (3 * binding.root.context.resources.displayMetrics.density).toInt(),
            onIconClick = {
                item.onImageSelected?.invoke(item.savedPlaceEntity, it)
            }
        )
    }

    init {
        binding.root.setOnClickListener {
            item.savedPlaceClickListener.invoke(item.savedPlaceEntity)
        }

        val context = binding.root.context
        // The third argument, true, reverses the layout, so the first trait sits at the end edge
        // of the row rather than the start.
        binding.rvPoiTraits.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)


        binding.rvPoiImages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.rvPoiImages.isNestedScrollingEnabled = false
        // Clearing first keeps the spacing from stacking if another decoration was already
        // attached to this RecyclerView.
        binding.rvPoiImages.removeAllItemDecorations()
        // This gives 8 dp between images and 16 dp at both ends, e.g. 16 and 32 px at density 2.
        binding.rvPoiImages.addItemDecoration(
            SpacingItemDecoration(
                horizontalSpace = (8 * binding.root.context.resources.displayMetrics.density).toInt(),
                verticalSpace = 0,
                sidesPadding = (16 * binding.root.context.resources.displayMetrics.density).toInt(),
                bottomPadding = 0
            )
        )

        binding.tvPoiTitle.show()
        // Passes the clicked action to the callback of the currently bound item.
        binding.poiActionButtons.setOnActionClicked {
            item.onActionClicked.invoke(it)
        }

    }

    override fun bind(item: SavedPlaceItem2) {
        val context = binding.root.context
        this.item = item
        val savedPlace = item.savedPlaceEntity
        // An empty name falls back to the raw coordinates, e.g. lat 35.7 and lng 51.4 give
        // "35.7:51.4".
        val locationName = if (savedPlace.locationName.isEmpty()) "${savedPlace.lat}:${savedPlace.lng}"
        else savedPlace.locationName
        val poi = savedPlace.poiEntity

        // With no POI the badges argument is null.
        poiCard.bindTitleAndBadges(
            title = locationName,
            badges = poi?.poiBadges?.map { it.toBadgeModel() },
        )

        bindDistanceAndCategory(poi)

        bindReviews(poi)

        bindPriceRange(poi)

        bindOpenStatus(context, poi)

        bindImages(poi?.images)

        bindTraits(poi?.traits)

        // Actions are built only when the place has a POI with buttons; otherwise null is passed
        // to setActions. The POI's own routing point is supplied to the mapper as a fallback.
        val actions = poi?.buttons?.let {
            DynamiteActionButtonMapper.toActionButtonItems(
                it, fallbackRoutingNodeProvider = {
                    poi.toRoutingPointEntity()
                }
            )
        }
        bindActions(actions)
    }

    private fun bindActions(actions: List<DynamiteActionButtonItem>?) {
        binding.poiActionButtons.setActions(actions)
    }

    private fun bindDistanceAndCategory(poi: PoiSearchPreviewEntity?) {
        val distance = poi?.distance
        val category = poi?.category
        binding.poiDistanceCategory.setDistanceAndCategory(distance, category)
    }

    private fun bindImages(images: List<ImageEntity>?) {
        // A new adapter on every bind means the strip never reuses the previous place's image
        // list.
        val adapter = MultiTypeAdapter()
        binding.rvPoiImages.adapter = adapter
        val imageItems = arrayListOf<AdapterItem>()
        when {
            // With no images, the strip holds only the add-image tile.
            images.isNullOrEmpty() -> {
                val items = arrayListOf(
                    AddImageItem(onAddImageClick = { item.onAddImageClick.invoke(item.savedPlaceEntity) })
                )
                adapter.setItems(items)
            }

            // Up to three images are followed by an add-image tile
            images.size in 1..3 -> {
                // Each tile gets a position of 240 dp in pixels, computed by dpToPx.
                imageItems.addAll(images.map {
                    ImageItem(
                        it,
                        position = dpToPx(240.0),
                        onImageClick = { item.savedPlaceClickListener.invoke(item.savedPlaceEntity) }
                    )
                })
                imageItems.add(
                    AddImageItem(onAddImageClick = { item.onAddImageClick.invoke(item.savedPlaceEntity) })
                )
                adapter.setItems(imageItems)
            }

            // More images: the first three, then the fourth carrying the actions
            else -> {
                // With five images, indices 0 to 2 become plain tiles, index 3 becomes the tile
                // carrying add and more actions, and index 4 is not shown.
                imageItems.addAll(images.take(3).map {
                    ImageItem(
                        it,
                        position = dpToPx(240.0),
                        onImageClick = { item.savedPlaceClickListener.invoke(item.savedPlaceEntity) }
                    )
                })
                imageItems.add(
                    ImageWithActionsItem(
                        image = images[3],
                        position = dpToPx(240.0),
                        onAddImageClick = { item.onAddImageClick.invoke(item.savedPlaceEntity) },
                        onMoreClick = { item.savedPlaceClickListener.invoke(item.savedPlaceEntity) },
                    )
                )
                adapter.setItems(imageItems)
            }
        }
    }

    private fun bindOpenStatus(context: Context, poi: PoiSearchPreviewEntity?) {
        // A null open flag hides the status. true colours openStatus green and false colours it
        // red.
        if (poi?.open == null) {
            binding.tvPoiStatus.setVisible(false)
        } else {
            binding.tvPoiStatus.setVisible(true)
            binding.tvPoiStatus.text = poi.openStatus
            if (poi.open == true) {
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, R.color.green_text))
            } else {
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, R.color.red_text))
            }
        }

        // Hidden when absent or blank, so a recycled view does not keep the previous place's hours.
        poi?.workingHours?.let {
            binding.tvWorkingHours.setTextOrHide(it.statusMoreText)
        } ?: run {
            binding.tvWorkingHours.setTextOrHide("")
        }
    }

    private fun bindPriceRange(poi: PoiSearchPreviewEntity?) {
        val priceRange = poi?.priceRange
        // The title, symbol and separator are shown or hidden together. A null title shows empty
        // text.
        if (priceRange != null) {
            binding.tvPriceRange.setVisible(true)
            binding.tvPriceRangeIcon.setVisible(true)
            binding.viewReviewSeparator.setVisible(true)
            binding.tvPriceRange.text = priceRange.title ?: ""
            binding.tvPriceRangeIcon.text = priceRange.symbol
        } else {
            binding.tvPriceRange.setVisible(false)
            binding.tvPriceRangeIcon.setVisible(false)
            binding.viewReviewSeparator.setVisible(false)
        }
    }

    private fun bindReviews(poi: PoiSearchPreviewEntity?) {
        // A place counts as rated if it has any review or a positive rate, e.g. 0 reviews with
        // rate 4.5 still shows the stars and "4.5".
        if (poi != null && (poi.reviewCount > 0 || poi.reviewRate > 0f)) {
            binding.rbPoiRate.show()
            binding.tvAverageRating.show()
            binding.tvReviewCount.show()
            binding.tvNoRateReview.setVisible(false)
            binding.tvAverageRating.text = poi.reviewRate.toString()
            binding.rbPoiRate.rating = poi.reviewRate
            binding.tvReviewCount.text =
                binding.tvReviewCount.context.getString(R.string.see_more_reviews, poi.reviewCount.toString())
        } else {
            // The no-rating label takes the place of the stars, average and count.
            binding.rbPoiRate.hide(false)
            binding.tvAverageRating.hide(false)
            binding.tvReviewCount.hide(false)
            binding.tvNoRateReview.setVisible(true)
        }
    }

    /**
     * applyDimension scales dp by the display density, and toInt truncates, e.g. 240 dp at density
     * 2.75 gives 660 px.
     */
    private fun dpToPx(dp: Double): Int {
        val resources = binding.root.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    private fun bindTraits(traits: List<PoiTraitEntity>?) {
        // Only null hides the strip; an empty list still shows it with no items. The decoration is
        // cleared and re-added on each bind so the padding does not pile up.
        if (traits != null) {
            binding.rvPoiTraits.setVisible(true)
            binding.rvPoiTraits.isNestedScrollingEnabled = false
            val adapter = MultiTypeAdapter()
            binding.rvPoiTraits.removeAllItemDecorations()
            binding.rvPoiTraits.addItemDecoration(
                SpacingItemDecoration(
                    horizontalSpace = (8 * binding.root.context.resources.displayMetrics.density).toInt(),
                    verticalSpace = 0,
                    sidesPadding = (16 * binding.root.context.resources.displayMetrics.density).toInt(),
                    bottomPadding = 0
                )
            )
            binding.rvPoiTraits.adapter = adapter
            adapter.setItems(
                traits.map {
                    PoiTraitItem(it)
                }
            )
        } else {
            binding.rvPoiTraits.setVisible(false)
        }
    }
}
