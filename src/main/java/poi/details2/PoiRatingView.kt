/*
 * Shows either a rating summary (average, review count and star icon) or a no-rating placeholder.
 * Next to it sits a price-range badge with a separator. Everything is read from the poiEntity in
 * ShowingPoiDetails.
 */
package poi.details2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.R
import app.databinding.PoiRatingBinding
import app.poi.details.ShowingPoiDetails
import app.theme.hide
import app.theme.setVisible
import app.theme.show

class PoiRatingView(context: Context) : FrameLayout(context) {
    private lateinit var binding: PoiRatingBinding

    init {
        initViews()
    }

    private fun initViews() {
        binding = PoiRatingBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bind(showingPoiDetails: ShowingPoiDetails) {
        val poiEntity = showingPoiDetails.poiEntity
        val reviewCount = poiEntity?.reviewCount
        // True means the placeholder is shown. That happens when there is no poi or reviewCount is
        // exactly 0. A poi with a null reviewCount counts as rated and shows ratingGroup.
        val showRating = poiEntity == null || (reviewCount != null && reviewCount == 0)
        binding.ratingGroup.visibility = if (showRating) View.GONE else View.VISIBLE
        binding.noRatingView.visibility = if (showRating) View.VISIBLE else View.GONE
        val rateAverage = poiEntity?.rateAverage
        // Values are filled only in the rated case with a non-null average. Otherwise the texts
        // are cleared and the star hidden, so ratingGroup can be visible but empty when
        // rateAverage is null.
        if (!showRating && rateAverage != null) {
            // The count goes into the review_count string resource as text, and a null count
            // leaves the text empty.
            binding.reviewCountText.text = reviewCount?.let { context.getString(R.string.review_count, it.toString()) } ?: ""
            binding.rateText.text = rateAverage.toString()
            binding.ivRate.show()
        } else {
            binding.reviewCountText.text = ""
            binding.rateText.text = ""
            binding.ivRate.hide()
        }

        val priceRange = poiEntity?.priceRange
        // The icon, title and separator are toggled together. A null title still shows the symbol
        // next to an empty title.
        if (priceRange != null) {
            binding.tvPriceRangeIcon.setVisible(true)
            binding.tvPriceRange.setVisible(true)
            binding.viewReviewSeparator.visible = true
            binding.tvPriceRangeIcon.text = priceRange.symbol
            binding.tvPriceRange.text = priceRange.title ?: ""
        } else {
            binding.viewReviewSeparator.visible = false
            binding.tvPriceRangeIcon.visible = false
            binding.tvPriceRange.visible = false
        }
    }
}
