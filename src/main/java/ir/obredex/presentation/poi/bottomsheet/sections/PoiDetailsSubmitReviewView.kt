/*
 * Shows a prompt for rating a place, and picks its title, button text and numeric bar from the
 * user's review state for that place. showDetails must run first: it stores the ShowingPoiDetails
 * that both input handlers later read, and either handler fails on the uninitialized lateinit
 * field if it runs before then. A user drag on the rating bar and a tap on the submit button both
 * end in onSubmitReviewClickListener, which only logs until a caller replaces it.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import databinding.PoiDetailsSubmitReviewBinding
import app.databinding.RatingBinding
import app.poi.details.ShowingPoiDetails
import app.theme.hide
import app.theme.show
import app.util.debugLog
import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity

class PoiDetailsSubmitReviewView : FrameLayout {
  private val binding: PoiDetailsSubmitReviewBinding
  private val numericRatingBarBinding: RatingBinding
  private lateinit var showingPoiDetails: ShowingPoiDetails
  var onSubmitReviewClickListener : (rate: Float) -> Unit = DefaultSubmitReviewListener

  constructor(context: Context) : super(context) {
    binding =
      PoiDetailsSubmitReviewBinding.inflate(LayoutInflater.from(context), this)
    // Binds the rating layout from the same inflated root, so both bindings refer to views of one
    // hierarchy.
    numericRatingBarBinding = RatingBinding.bind(binding.root)
    bindListeners()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding =
      PoiDetailsSubmitReviewBinding.inflate(LayoutInflater.from(context), this)
    numericRatingBarBinding = RatingBinding.bind(binding.root)
    bindListeners()
  }

  private fun bindListeners() {
    numericRatingBarBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, rate, fromUser ->
      onRatingBarChanged(ratingBar, rate, fromUser)
    }
    binding.submitButton.setOnClickListener { onSubmitClicked(it) }
  }


  private fun onRatingBarChanged(
    ratingBar: RatingBar,
    rate: Float,
    fromUser: Boolean
  ) {
    if (fromUser) {
      // Forward the picked rate, then put the user's saved rate back on the bar
      val detailsEntity = showingPoiDetails.poiEntity as? PoiEntity.Details
      val userReviewRate = detailsEntity?.userReview?.rate ?: 0f
      onSubmitReviewClickListener.invoke(rate)
      ratingBar.rating = userReviewRate
    }
  }

  /**
   * Sends the saved rate, not the bar's current value. A Details entity without a user review, or
   * an entity that isn't Details, sends 0f.
   */
  private fun onSubmitClicked(view: View) =
    if (showingPoiDetails.poiEntity is PoiEntity.Details) {
      onSubmitReviewClickListener.invoke((showingPoiDetails.poiEntity as PoiEntity.Details).userReview?.rate ?: 0f)
    } else
      onSubmitReviewClickListener.invoke(0f)

  private object DefaultSubmitReviewListener : (Float) -> Unit {
    override fun invoke(p1: Float) { "Please Implement onSubmitReviewClickListener($p1)".debugLog() }
  }

  fun showDetails(showingPoiDetails: ShowingPoiDetails) {
    this.showingPoiDetails = showingPoiDetails
    val detailsEntity = showingPoiDetails.poiEntity as? PoiEntity.Details
    if (detailsEntity != null) {
      numericRatingBarBinding.ratingBar.rating = detailsEntity.userReview?.rate ?: 0f

      // Order matters here: with no user review, both isEmptyReview and hasNoUserReview hold, so
      // the empty case must come first. For example, reviewCount null and no user review gives the
      // please-review title, while reviewCount 5 and no user review gives the adding title.
      when {
        isEmptyReview(detailsEntity) -> {
          binding.titleText.text = context.getString(R.string.pleaseReviewThePlace)
          binding.submitButton.text = context.getString(R.string.submit)
          numericRatingBarBinding.numericRatingBar.show()
        }

        hasNoUserReview(detailsEntity) -> {
          binding.titleText.text = context.getString(R.string.adddingYourReviewOfPlace)
          numericRatingBarBinding.numericRatingBar.show()
          binding.submitButton.text = context.getString(R.string.submit)
        }

        // This branch is reached only when a user review exists, so the non-null assertion in
        // hasUserComment holds. With a comment, the button offers editing and the numeric bar is
        // hidden.
        hasUserComment(detailsEntity) -> {
          binding.titleText.text = context.getString(R.string.review_added)
          binding.submitButton.text = context.getString(R.string.edit)
          numericRatingBarBinding.numericRatingBar.hide(false)
        }

        else -> {
          binding.titleText.text = context.getString(R.string.review_added_without_comment)
          binding.submitButton.text = context.getString(R.string.submit)
          numericRatingBarBinding.numericRatingBar.show()
        }
      }
      show()
    } else {
      numericRatingBarBinding.ratingBar.rating = 0f
      hide(false)
    }
  }

  private fun isEmptyReview(poiDetailsEntity: PoiEntity.Details) =
    (poiDetailsEntity.reviewCount ?: 0) == 0 && poiDetailsEntity.userReview == null

  private fun hasUserComment(poiDetailsEntity: PoiEntity.Details) =
    poiDetailsEntity.userReview!!.comment != null

  private fun hasNoUserReview(details: PoiEntity.Details) = details.userReview == null
}
