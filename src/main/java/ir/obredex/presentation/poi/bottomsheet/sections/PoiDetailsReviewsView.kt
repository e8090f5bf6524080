/*
 * Renders the reviews section of a place's details: a list of top reviews, a star breakdown and
 * one summary row for each extra review source. Construction inflates the layout and connects the
 * RecyclerView to a single RaldaTiaAdapter. After that, bindPoiDetails is the only entry point and
 * can be called again; each call works out every subview's visibility from the given
 * ShowingPoiDetails. The public callback properties start as placeholder objects. The adapter gets
 * copies of them only during bindPoiDetails, so set handlers before binding. The show-all and
 * review-source handlers are read at click time instead.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PoiDetailsReviewsBinding
import app.poi.details.ShowingPoiDetails
import ir.obredex.R
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import app.rating.RatingSummaryView
import app.poi.review.RaldaTiaAdapter
import app.theme.setVisible
import app.theme.show

class PoiDetailsReviewsView : FrameLayout {

    /**
     * Both constructors share initView, so views built in code and views inflated from XML are set
     * up the same way.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    /**
     * Field initializers run before a secondary constructor body, so reviewsAdapter already exists
     * when this runs and binding is assigned here first.
     */
    private fun initView() {
        binding = PoiDetailsReviewsBinding.inflate(LayoutInflater.from(context), this, true)
        // Width fills the parent and height wraps content, so the section grows with its review
        // rows.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        with(binding) {

            rvReviews.setAdapter(reviewsAdapter)
            // The list does not scroll on its own; an enclosing scrolling parent moves it.
            rvReviews.setNestedScrollingEnabled(false)
            // With no item animator, replaceReviews swaps rows without change animations.
            rvReviews.setItemAnimator(null)
            rvReviews.setLayoutManager(LinearLayoutManager(context))
            rvReviews.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.horizental_divider)
                    // The !! makes construction throw if the divider drawable cannot be loaded.
                    setDrawable(drawable!!)
                })
            // The property is read when the click happens, so a handler assigned after
            // construction still takes effect.
            countText.setOnClickListener {
                onShowAllReviewsClickListener.invoke()
            }
        }
    }

    /**
     * Assigned in initView, which every constructor calls, so it is set before bindPoiDetails can
     * run.
     */
    private lateinit var binding: PoiDetailsReviewsBinding

    /**
     * Each default only calls debugLog. Callers replace them with real handlers.
     */
    var onShowAllReviewsClickListener: () -> Unit =
        DefaultShowAllReviewsClickListener
    var onAddCommentClickListener: (rating: Float) -> Unit =
        DefaultAddCommentClickListener
    var onImageClickListener: (images: List<ImageEntity>, indexClicked: Int) -> Unit =
        DefaultImageClickListener
    var onDeleteClickListener: (review: RaldaTia) -> Unit =
        DefaultDeleteClickListener
    var onLikeReviewClickListener: (RaldaTia) -> Unit =
        DefaultLikeReviewClickListener
    var onDislikeReviewClickListener: (RaldaTia) -> Unit =
        DefaultDislikeReviewClickListener
    var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit =
        DefaultUserProfileClickListener
    var onClickOpenAllReviewsOfSource: (String, String) -> Unit =
        DefaultOpenAllReviewsOfSourceListener

    /**
     * Keeps one adapter for the view's whole life; bindPoiDetails reuses it and only swaps its
     * data and callbacks.
     */
    private val reviewsAdapter: RaldaTiaAdapter = RaldaTiaAdapter()

    /**
     * Works out which parts of the section to show and fills them. It hides the whole view when
     * the entity is not PoiEntity.Details or when there is nothing to show.
     */
    fun bindPoiDetails(showingPoiDetails: ShowingPoiDetails) {
        val poi = showingPoiDetails.poiEntity
        // A null poiEntity gives 0 here, but it is hidden anyway by the non-Details branch.
        val reviewCount = poi?.reviewCount ?: 0
        if (poi is PoiEntity.Details) {
            // Hides only when both counts are empty. For example, reviewCount 0 with two top
            // reviews still shows the list.
            if (reviewCount == 0 && (poi.topReviews?.size ?: 0) < 1) {
                visibility = View.GONE
                return
            }
            // Set explicitly because an earlier bind may have left the view GONE.
            visibility = View.VISIBLE
            with(binding) {
                // The see-all row appears only for more than four top reviews: five shows it, four
                // hides it.
                flSeeAllComments.visibility =
                    if ((poi.topReviews?.size ?: 0) > 4) View.VISIBLE else View.GONE
                dividerBottomReview.visibility =
                    if (flSeeAllComments.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                val reviews = poi.topReviews ?: emptyList()

                // Can be visible even though the section is shown, for example when reviewCount is
                // 3 but topReviews is null or empty.
                tvNoReviewSubmitted.visibility = if (reviews.isEmpty()) View.VISIBLE else View.GONE

                if (reviews.isNotEmpty()) {
                    rvReviews.visibility = View.VISIBLE
                    tvReviewsHeader.isVisible = true
                    reviewsAdapter.replaceReviews(reviews)
                } else {
                    rvReviews.visibility = View.GONE
                    tvReviewsHeader.isVisible = false
                }

                with(binding) {
                    val reviewsOverview = poi.reviewsOverview
                    // The breakdown needs both a positive reviewCount and a non-null overview. If
                    // either is missing it is hidden, even when top reviews exist.
                    if (reviewCount > 0 && reviewsOverview != null) {
                        binding.reviewsOverview.visibility = View.VISIBLE
                        binding.reviewsOverview.updateCounts(
                            reviewsOverview.oneStar,
                            reviewsOverview.twoStar,
                            reviewsOverview.threeStar,
                            reviewsOverview.fourStar,
                            reviewsOverview.fiveStar,
                            reviewsOverview.rate,
                            context.resources.getString(
                                R.string.poi_comment_report_sum,
                                reviewsOverview.count
                            )
                        )
                    } else {
                        binding.reviewsOverview.visibility = View.GONE
                    }
                }

                // These copy the current callbacks into the adapter. A handler assigned after this
                // call reaches the adapter only on the next bindPoiDetails.
                reviewsAdapter.onImageClicked = onImageClickListener
                reviewsAdapter.deleteClickListener = onDeleteClickListener
                reviewsAdapter.likeClickListener = onLikeReviewClickListener
                reviewsAdapter.dislikeClickListener = onDislikeReviewClickListener
                reviewsAdapter.onProfileClicked = onUserProfileClickListener

                // The container is made visible on every bind, even if no source passes the
                // filter.
                llAdditionalReviewSourcesContainer.apply {
                    setVisible(true)
                    // Clearing first keeps rows from piling up when bindPoiDetails runs again for
                    // the same or another place.
                    removeAllViews()
                    // The check is == true, so sources whose showInPoiDetail is null or false get
                    // no row.
                    poi.reviewSources?.detail?.filter { it.showInPoiDetail == true }?.forEach {
                        RatingSummaryView(context).apply {
                            bind(
                                rate = it?.reviewsOverview?.rate.toString(),
                                rateCount = it?.reviewsOverview?.count.toString(),
                                actionText = it?.title,
                                description = it?.description,
                                iconUrl = it?.miniIcon,
                            ) {
                                // The click passes the place id and the source key.
                                // onClickOpenAllReviewsOfSource is read at click time.
                                onClickOpenAllReviewsOfSource(poi.id, it?.source!!)
                            }
                        }.also {
                            addView(it)
                            // show() applies to the container, the nearest implicit receiver, and
                            // not to the new row.
                            show()
                        }
                    }
                }
            }
        } else {
            // Any other kind of poiEntity, including null, hides the whole section.
            visibility = View.GONE
        }
    }

}
