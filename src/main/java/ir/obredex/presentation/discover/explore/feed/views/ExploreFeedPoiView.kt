/*
 * Renders a point-of-interest preview as a feed card: a title with inline badges, a call button, a
 * rating row, an open/closed status, a horizontal image strip and a horizontal traits list.
 * bindPoi stores the preview and then runs one setup step per section, hiding each section when
 * its data is missing. The click handlers, the badge callback and the image callback all read the
 * stored preview, so bindPoi must run before any tap. Callers wire up behaviour by assigning the
 * nullable lambda properties, and a tap whose lambda is unset does nothing.
 */
package ir.obredex.presentation.discover.explore.feed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import multitype.adapter.MultiTypeAdapter
import badge.ImageGalleryItem
import badge.InlineIcon
import app.databinding.PoiFeedBinding
import app.mapui.SpacingItemDecoration
import app.poi.detail.PoiTraitItem
import app.theme.removeAllItemDecorations
import app.theme.setVisible
import poi.gallery.PoiImagesAdapter
import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import app.mapper.toBadgeModel

class ExploreFeedPoiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: PoiFeedBinding
    /**
     * Only bindPoi sets this, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var poi: PoiEntity.Preview

    var onPoiClick: ((poi: PoiEntity.Preview) -> Unit)? = null
    var onCallClick: ((poi: PoiEntity.Preview) -> Unit)? = null
    var onNavigationClick: ((poi: PoiEntity.Preview) -> Unit)? = null
    var onImageClick: ((poi: PoiEntity.Preview, index: Int) -> Unit)? = null
    var onPoiBadgeClick: ((poi: PoiEntity.Preview, clickedBadge: InlineIcon) -> Unit)? = null

    /**
     * The renderer is created lazily on the first bindPoi. Sizes convert dp to px, so at density
     * 2.0 the icon is 32 px and the margin is 4 px. The badge lambda reads poi when it is tapped,
     * so it reports the most recently bound preview.
     */
    private val renderer: ImageGalleryItem by lazy {
        ImageGalleryItem(binding.tvPoiTitle, iconSize = (16 * binding.root.context.resources.displayMetrics.density).toInt(), iconRightMargin = (2 * binding.root.context.resources.displayMetrics.density).toInt()) { badge -> onPoiBadgeClick?.invoke(poi, badge) }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = PoiFeedBinding.inflate(layoutInflater, this, true)
        binding.btnNavigation.setOnClickListener { handleNavigationClick(it) }
        binding.btnCall.setOnClickListener { handleCallClick(it) }
        binding.root.setOnClickListener { handlePoiClick(it) }
    }

    private fun handleNavigationClick(view: View) {
        onNavigationClick?.invoke(poi)
    }

    private fun handleCallClick(view: View) {
        onCallClick?.invoke(poi)
    }

    private fun handlePoiClick(view: View) {
        onPoiClick?.invoke(poi)
    }

    private fun setupRating(
        rate: Float,
        reviewCount: Int,
    ) {
        // No reviews and no positive rating: hide the whole rating row
        if (reviewCount <= 0 && !(rate > 0f)) {
            binding.rbPoiRate.setVisible(false)
            binding.tvAverageRating.setVisible(false)
            binding.tvReviewCount.setVisible(false)
            return
        }
        // The row is reached when either value is positive. For example, rate 0f with 3 reviews
        // still shows the row, with the average text reading "0.0".
        binding.rbPoiRate.setVisible(true)
        binding.tvAverageRating.setVisible(true)
        binding.tvReviewCount.setVisible(true)
        binding.tvAverageRating.text = rate.toString()
        binding.rbPoiRate.rating = rate
        // The count is passed to the review_count string resource as a string argument.
        binding.tvReviewCount.text = binding.tvReviewCount.context.getString(R.string.review_count, reviewCount.toString())
    }

    private fun setupCall(phoneNumber: String?) {
        // An empty string hides the button just as null does, and GONE also frees the button's
        // space.
        if (phoneNumber.isNullOrEmpty()) {
            binding.btnCall.visibility = View.GONE
            return
        }
        binding.btnCall.visibility = View.VISIBLE
    }

    private fun setupImages(poi: PoiEntity.Preview) {
        if (poi.images.isNullOrEmpty()) {
            binding.rvPoiImages.setVisible(false)
            return
        }
        binding.rvPoiImages.setVisible(true)
        // The third argument reverses the layout, so items are placed starting from the end side.
        binding.rvPoiImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvPoiImages.isNestedScrollingEnabled = false
        // Old decorations are cleared first, so rebinding the same view does not stack spacing
        // each time.
        binding.rvPoiImages.removeAllItemDecorations()
        val horizontalSpace = (8 * binding.root.context.resources.displayMetrics.density).toInt()
        val sides = (16 * binding.root.context.resources.displayMetrics.density).toInt()
        binding.rvPoiImages.addItemDecoration(SpacingItemDecoration(horizontalSpace = horizontalSpace, verticalSpace = 0, sidesPadding = sides, bottomPadding = sides))
        // A fresh adapter is made on every bind. Its click lambda captures this poi and forwards
        // only the tapped index.
        val imageAdapter =
            PoiImagesAdapter().apply {
                onImageClickListener = { _, index ->
                    onImageClick?.invoke(poi, index)
                }
            }
        binding.rvPoiImages.adapter = imageAdapter
        // The non-null assertion holds because the empty-or-null case returned above.
        val images = poi.images!!
        imageAdapter.setItems(images)
    }

    private fun setupIsOpen(poi: PoiEntity.Preview) {
        val workingHours = poi.workingHours
        // The working-hour text is also cleared, so no stale text from an earlier bind remains.
        if (workingHours == null) {
            binding.tvPoiStatus.setVisible(false)
            binding.tvPoiWorkingHour.setVisible(false)
            binding.tvPoiWorkingHour.text = ""
            return
        }
        binding.tvPoiStatus.setVisible(true)
        // Only the exact value "open" counts as open; any other status shows "closed now" in
        // orange.
        val isOpen = workingHours.status == "open"
        binding.tvPoiWorkingHour.setVisible(true)
        binding.tvPoiStatus.text =
            context.getString(if (isOpen) R.string.open_now else R.string.closed_now)
        if (isOpen) {
            binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
        } else {
            binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, R.color.orange))
        }
        binding.tvPoiWorkingHour.text = workingHours.statusMoreText
    }

    private fun setupTraits(traits: List<PoiTraitEntity>?) {
        if (traits.isNullOrEmpty()) {
            binding.rvPoiTraits.setVisible(false)
            return
        }
        binding.rvPoiTraits.setVisible(true)
        binding.rvPoiTraits.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvPoiTraits.isNestedScrollingEnabled = false
        val adapter = MultiTypeAdapter()
        // The spacing pattern matches setupImages, clearing decorations so repeated binds do not
        // add more.
        binding.rvPoiTraits.removeAllItemDecorations()
        val horizontalSpace = (8 * binding.root.context.resources.displayMetrics.density).toInt()
        val sides = (16 * binding.root.context.resources.displayMetrics.density).toInt()
        binding.rvPoiTraits.addItemDecoration(SpacingItemDecoration(horizontalSpace = horizontalSpace, verticalSpace = 0, sidesPadding = sides, bottomPadding = sides))
        binding.rvPoiTraits.adapter = adapter
        // Each trait is wrapped in a PoiTraitItem before being handed to the adapter.
        adapter.setItems(traits.map { trait -> PoiTraitItem(trait) })
    }

    /**
     * poi is assigned before any setup step because the renderer callback and the click handlers
     * read it later. A null name becomes an empty title, and a missing rating or review count
     * defaults to 0. When both are missing, the rating row is hidden.
     */
    fun bindPoi(poiPreview: PoiEntity.Preview) {
        this.poi = poiPreview
        val badgeModels = poi.poiBadges?.map { it.toBadgeModel() }
        renderer.bindTitleAndBadges(poi.name.orEmpty(), badgeModels)
        setupCall(poi.phone)
        setupRating(poi.rateAverage ?: 0f, poi.reviewCount ?: 0)
        setupIsOpen(poi)
        setupImages(poi)
        setupTraits(poi.poiTraits)
    }
}
