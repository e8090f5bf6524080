/*
 * Card section for a place in the explore feed: a title with inline badges, rating, distance and
 * category, plus bookmark and phone icons. The layout is inflated and bound in init, and icon
 * clicks forward to nullable listener properties read at click time. bindPoi fills every part from
 * a PoiEntity, while updateBookmarkIcon can be called alone to flip the bookmark look without
 * rebinding.
 */
package ir.obredex.presentation.discover.explore.feed

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.ExploreFeedPostPoiBinding
import app.mapper.toBadgeModel
import app.theme.setVisible
import badge.ImageGalleryItem
import badge.InlineIcon
import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * Represents a view for feed post POI
 *
 * This view contains the POI title with badges, category, rate, distance, and bookmark and phone call actions.
 */
class ExploreFeedPostPoiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    lateinit var binding: ExploreFeedPostPoiBinding

    /**
     * A null listener makes the matching click do nothing.
     */
    var onBookmarkClickListener: (() -> Unit)? = null
    var onPhoneClickListener: (() -> Unit)? = null
    var onPoiBadgeClickListener: ((InlineIcon) -> Unit)? = null

    /**
     * Lazy because binding is only assigned in init, which runs after this declaration, so the
     * renderer is first built on the first bindPoi. The sizes are 19 and 5 dp converted to pixels,
     * for example 38 and 10 at density 2.0.
     */
    private val renderer by lazy {
        ImageGalleryItem(
            binding.tvTitle,
            (19 * binding.root.context.resources.displayMetrics.density).toInt(),
            (5 * binding.root.context.resources.displayMetrics.density).toInt()
        ) {
            // Badge taps go to whatever listener is set at tap time.
            onPoiBadgeClickListener?.invoke(it)
        }
    }

    init {
        setupViews()
    }

    private fun setupViews() {
        val view = inflate(context, R.layout.explore_feed_post_poi, this)
        binding = ExploreFeedPostPoiBinding.bind(view).apply {
            ivBookmark.setOnClickListener {
                onBookmarkClickListener?.invoke()
            }
            ivPhone.setOnClickListener {
                onPhoneClickListener?.invoke()
            }
        }
    }

    fun bindPoi(poi: PoiEntity, distance: String?, isBookmarked: Boolean) {
        val name = poi.name.orEmpty()
        // A null badge list stays null and is passed to the renderer as is.
        val badges = poi.poiBadges?.map { it.toBadgeModel() }

        renderer.bindTitleAndBadges(name, badges)

        // A missing or zero rating is sent as null, so unrated places show no 0; 4.5f becomes the
        // text 4.5.
        binding.rateDistanceView.setDistanceRateAndCategory(
            distance = distance,
            rate = if ((poi.rateAverage ?: 0.0f) == 0.0f) null else poi.rateAverage.toString(),
            category = poi.category
        )

        // The phone icon shows only when a non-empty phone value is present.
        binding.ivPhone.setVisible(!poi.phone.isNullOrEmpty())
        updateBookmarkIcon(isBookmarked)
    }

    fun updateBookmarkIcon(isBookmarked: Boolean) {
        val res = when (isBookmarked) {
            true -> R.drawable.ic_favorite_filled
            else -> R.drawable.ic_favorite
        }

        val colorRes = when (isBookmarked) {
            true -> R.color.sampleColorError
            else -> R.color.sysPlaceHolderGray
        }

        binding.ivBookmark.setImageResource(res)
        // SRC_IN keeps the icon's shape and fills it with the color: the error color when
        // bookmarked, placeholder gray otherwise.
        binding.ivBookmark.setColorFilter(
            ContextCompat.getColor(context, colorRes),
            PorterDuff.Mode.SRC_IN
        )
    }
}
