/*
 * Shows a review summary: one progress bar per star level, an average-rating label, a count label
 * and a rating bar. The layout is inflated through view binding into this FrameLayout. Callers
 * push all the figures in one updateCounts call, and the method derives every bar's share from the
 * five counts passed in.
 */
package ir.obredex.boom.view.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ReviewsDetailOverviewBinding

class ReviewsDetailOverview(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr) {

    /**
     * The third argument true attaches the inflated layout to this FrameLayout straight away, so
     * the binding's views are the ones this view shows.
     */
    private val binding: ReviewsDetailOverviewBinding =
        ReviewsDetailOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateCounts(
        star1Count: Int,
        star2Count: Int,
        star3Count: Int,
        star4Count: Int,
        star5Count: Int,
        averageRating: Float,
        countText: String
    ) {
        // The bars show each star level's share of this total.
        val totalReview =
                star1Count + star2Count + star3Count + star4Count + star5Count
        // Each bar gets a whole-number percentage, truncated by integer division. For example,
        // counts 3,0,0,0,1 give a total of 4, so star1 shows 75 and star5 shows 25. With no
        // reviews, every bar is set to 0 instead of dividing by zero.
        binding.progressStar1.progress =
                (if (totalReview == 0) 0 else star1Count * 100 / totalReview)
        binding.progressStar2.progress =
                (if (totalReview == 0) 0 else star2Count * 100 / totalReview)
        binding.progressStar3.progress =
                (if (totalReview == 0) 0 else star3Count * 100 / totalReview)
        binding.progressStar4.progress =
                (if (totalReview == 0) 0 else star4Count * 100 / totalReview)
        binding.progressStar5.progress =
                (if (totalReview == 0) 0 else star5Count * 100 / totalReview)

        // The rating is shown through Float.toString, so 4.5f displays as "4.5" and 4f as "4.0".
        binding.tvAverageRating.text = averageRating.toString()
        binding.tvReviewsCount.text = countText
        binding.ratingBar.rating = averageRating
    }

}
