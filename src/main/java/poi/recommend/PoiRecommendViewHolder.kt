/*
 * Fills a recommended point-of-interest list row with an image or placeholder, a title with
 * badges, a category and an optional rating block. bind stores the entity in a field that the row
 * click handler, the badge action callback and bindRating read later. So each of them sees the
 * most recently bound entity, and a click before the first bind does nothing.
 */
package poi.recommend

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.R
import app.adapter.ItemViewHolder
import app.databinding.ItemPoiRecommendBinding
import app.mapper.toBadgeModel
import app.theme.getThemeColor
import app.theme.loadImage
import app.theme.setVisible
import badge.ImageGalleryItem
import badge.InlineIcon
import ir.obredex.domain.entity.poi.PoiRecommendEntity

class PoiRecommendViewHolder(
    itemClickListener: (PoiRecommendEntity) -> Unit,
    actionListener: ((PoiRecommendEntity?, InlineIcon) -> Unit)?,
    private val binding: ItemPoiRecommendBinding
) : ItemViewHolder<PoiRecommendItem>(binding) {

    /**
     * Null until the first bind, then replaced on each rebind as the holder is recycled.
     */
    private var recommendEntity: PoiRecommendEntity? = null

    init {
        binding.root.setOnClickListener { onItemClicked(itemClickListener, it) }
    }

    val entity: PoiRecommendEntity?
        get() = recommendEntity
    /**
     * Created on first use inside bind, with 18 dp and 2 dp converted to pixels; the callback
     * reads entity when invoked, so it reports whatever entity is bound at that moment.
     */
    private val badgeLayout: ImageGalleryItem by lazy {
        ImageGalleryItem(
            binding.tvPoiTitle,
            binding.root.context.dpToPx(18),
            binding.root.context.dpToPx(2)
        ) { actionListener?.invoke(entity, it)
        }
    }

    private fun onItemClicked(itemClickListener: (PoiRecommendEntity) -> Unit, view: View) {
        recommendEntity?.let {
            itemClickListener.invoke(it)
        }
    }

    private fun bindRating() {
        // Only called after bind has set the entity. A null rating hides the stars, score and
        // review count together; otherwise all three are filled from the same rating.
        val showRating = recommendEntity!!.rating != null
        binding.rbPoiRate.setVisible(showRating)
        binding.tvAverageRating.setVisible(showRating)
        binding.tvReviewCount.setVisible(showRating)

        if (showRating) {
            binding.tvAverageRating.text = recommendEntity!!.rating!!.score.toString()
            binding.rbPoiRate.rating = recommendEntity!!.rating!!.score
            binding.tvReviewCount.text =
                binding.tvReviewCount.context.getString(
                    R.string.poi_review_count,
                    recommendEntity!!.rating!!.count.toString()
                )
        }
    }

    override fun bind(item: PoiRecommendItem) {
        val recommendEntity = item.entity
        this.recommendEntity = recommendEntity
        // An empty thumbnail gets a theme-colored background and the no-image view instead of an
        // image load.
        if (recommendEntity.thumbnail.isNotEmpty()) {
            binding.ivPoiImage.apply {
                loadImage(
                    recommendEntity.thumbnail,
                    R.drawable.temp_default_image
                )
            }
            binding.ivNoImage.setVisible(false)
        } else {
            binding.ivPoiImage.setImageDrawable(
                ColorDrawable(
                    itemView.context.getThemeColor(
                        R.attr.poi_background_image
                    )
                )
            )
            binding.ivNoImage.setVisible(true)
        }
        // A null name becomes an empty title, and null badges are passed on as null.
        badgeLayout.bindTitleAndBadges(recommendEntity.name ?: "",
            recommendEntity.poiBadges?.map { it.toBadgeModel() })
        binding.tvPoiCategory.text = recommendEntity.category
        bindRating()
    }
}

// Converts dp to pixels using the display density, dropping the fraction.
private fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
