/*
 * View holder for the reviews section of POI details. The constructor's callbacks are copied onto
 * the PoiDetailsReviewsView once in init, so each bind only pushes new ShowingPoiDetails data into
 * the view. showPoiDetails pushes details the same way without an item, letting a caller refresh
 * the section outside a full bind.
 */
package poi.details

import android.view.ViewGroup
import app.poi.details.ShowingPoiDetails
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsReviewsView

class PoiReviewsViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsReviewsView,
    private var onShowAllReviewsClickListener: () -> Unit,
    private var onAddCommentClickListener: (Float) -> Unit,
    private var onImageClickListener: (images: List<ImageEntity>, position: Int) -> Unit,
    private var onDeleteClickListener: (RaldaTia) -> Unit,
    private var onLikeReviewClickListener: (RaldaTia) -> Unit,
    private var onDislikeReviewClickListener: (RaldaTia) -> Unit,
    private var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit,
    private var onClickOpenAllReviewsOfSource: (key: String, value: String) -> Unit,
) :
    BaseItemViewHolder<PoiReviewsItem>(vg, layoutView) {

    /**
     * Set here and never reassigned by bind, so every later item reuses the same handlers.
     */
    init {
        layoutView.onShowAllReviewsClickListener = onShowAllReviewsClickListener
        layoutView.onAddCommentClickListener = onAddCommentClickListener
        layoutView.onImageClickListener = onImageClickListener
        layoutView.onDeleteClickListener = onDeleteClickListener
        layoutView.onLikeReviewClickListener = onLikeReviewClickListener
        layoutView.onDislikeReviewClickListener = onDislikeReviewClickListener
        layoutView.onUserProfileClickListener = onUserProfileClickListener
        layoutView.onClickOpenAllReviewsOfSource = onClickOpenAllReviewsOfSource
    }

    override fun bind(item: PoiReviewsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bindPoiDetails(item.showingPoiDetails)
    }

    /**
     * Unlike bind, skips super.bind, so only the view's details change.
     */
    fun showPoiDetails(showingPoiDetails: ShowingPoiDetails) {
        layoutView.bindPoiDetails(showingPoiDetails)
    }


}
