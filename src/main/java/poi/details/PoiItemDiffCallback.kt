/*
 * Tells RecyclerView's DiffUtil how to match and compare rows of the POI detail list.
 * areItemsTheSame decides whether two rows are the same entry, by POI id, tag list, image set or
 * feature list depending on the subclass, and otherwise by full equality. areContentsTheSame is
 * asked only about pairs that passed that check and decides whether the row must be rebound.
 * Subclasses without a branch fall to the default: equals in the first method and false, meaning
 * always rebind, in the second.
 */
package poi.details

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.PoiEntity

class PoiItemDiffCallback : DiffUtil.ItemCallback<PoiListItem>() {
    override fun areItemsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean {
        // Each typed branch casts newItem to oldItem's subclass; DiffUtil also pairs rows of
        // different kinds, which are never the same row.
        if (oldItem::class.java != newItem::class.java) return false
        return when (oldItem) {
            is PoiDestinationDetailsItem -> oldItem.entity.poiEntity?.id == (newItem as PoiDestinationDetailsItem).entity.poiEntity?.id
            is PoiLayoutViewItem -> oldItem.showingPoiDetails.poiEntity?.id == (newItem as PoiLayoutViewItem).showingPoiDetails.poiEntity?.id
            is PoiTagsItem -> oldItem.tags == (newItem as PoiTagsItem).tags
            is PoiImagesItem -> {
                val mewItem = newItem as PoiImagesItem
                // Images and hasMoreImages count as part of identity here, so a change in either
                // yields a removed and inserted row rather than an update; areContentsTheSame then
                // rechecks only the id.
                return oldItem.poiEntity.id == mewItem.poiEntity.id && oldItem.poiEntity.images == mewItem.poiEntity.images && oldItem.poiEntity.hasMoreImages == mewItem.poiEntity.hasMoreImages
            }
            is PoiFeaturesItem -> oldItem.features == (newItem as PoiFeaturesItem).features
            else -> oldItem == newItem
        }
    }

    /**
     * Contents are checked loosely per type: several branches compare only a count, an id or a
     * title, so changes elsewhere in the item do not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean {
        return when {
            // Must stay first, because the casts below rely on it; each branch also falls back to
            // false through ?: if its as? cast yields null.
            oldItem::class.java != newItem::class.java -> false
            oldItem is PoiDestinationDetailsItem -> return (newItem as? PoiDestinationDetailsItem)?.let {
                oldItem.entity == it.entity
            } ?: false
            oldItem is PoiLayoutViewItem -> return (newItem as? PoiLayoutViewItem)?.let {
                oldItem.showingPoiDetails == it.showingPoiDetails
            } ?: false
            oldItem is PoiAddressItem -> return (newItem as? PoiAddressItem)?.let {
                oldItem.showingPoiDetails.poiEntity?.id == it.showingPoiDetails.poiEntity?.id
            } ?: false
            oldItem is PtPoiScheduleItem -> return (newItem as? PtPoiScheduleItem)?.let {
                oldItem.ptPoiInfo.scheduleTitle == it.ptPoiInfo.scheduleTitle
            } ?: false
            oldItem is PoiTagsItem -> return (newItem as? PoiTagsItem)?.let {
                // areItemsTheSame already required equal tag lists, so this size check holds for
                // every pair that reaches it.
                oldItem.tags.size == it.tags.size
            } ?: false
            oldItem is PoiImagesItem -> return (newItem as? PoiImagesItem)?.let {
                oldItem.poiEntity.id == it.poiEntity.id
            } ?: false
            oldItem is PoiFeaturesItem -> return (newItem as? PoiFeaturesItem)?.let {
                // As with tags, areItemsTheSame already required equal feature lists, so this
                // holds for every pair that reaches it.
                oldItem.features.size == it.features.size
            } ?: false
            oldItem is PoiDescriptionItem -> return (newItem as? PoiDescriptionItem)?.let {
                oldItem.description.text == it.description.text
            } ?: false
            oldItem is PoiLinkItem -> return (newItem as? PoiLinkItem)?.let {
                oldItem.link.id == it.link.id
            } ?: false
            // A POI entity that is not Details gives a null title on that side, and two null
            // titles compare as equal.
            oldItem is WelriLinItem -> return (newItem as? WelriLinItem)?.let {
                (oldItem.showingPoiDetails.poiEntity as? PoiEntity.Details)?.chart?.title == (it.showingPoiDetails.poiEntity as? PoiEntity.Details)?.chart?.title
            } ?: false
            oldItem is PoiDynamicQuestionItem -> return (newItem as? PoiDynamicQuestionItem)?.let {
                // areItemsTheSame compared these rows with equals, which includes state, so the
                // state check here already matched for any pair that reaches it.
                oldItem.entity.id == it.entity.id && oldItem.state == it.state
            } ?: false
            oldItem is PoiQuestionAnswerViewItem -> return (newItem as? PoiQuestionAnswerViewItem)?.let {
                oldItem.poiEntity.questionAnswer?.question?.id == it.poiEntity.questionAnswer?.question?.id
            } ?: false
            oldItem is PoiUserReviewItem -> return (newItem as? PoiUserReviewItem)?.let {
                (oldItem.showingPoiDetails.poiEntity as? PoiEntity.Details)?.userReview?.id == (it.showingPoiDetails.poiEntity as? PoiEntity.Details)?.userReview?.id
            } ?: false
            oldItem is PoiLabelItem -> return (newItem as? PoiLabelItem)?.let {
                oldItem.label.title == it.label.title
            } ?: false
            oldItem is PoiReviewsItem -> return (newItem as? PoiReviewsItem)?.let {
                // A non-Details entity casts to null, and then count and rate compare equal only
                // if the other side is also null.
                val showingOldPoi = oldItem.showingPoiDetails.poiEntity as? PoiEntity.Details
                val showingNewPoi = it.showingPoiDetails.poiEntity as? PoiEntity.Details
                val reviewsCountIsTheSame =
                    showingOldPoi?.reviewsOverview?.count == showingNewPoi?.reviewsOverview?.count
                val rateIsTheSame =
                    showingOldPoi?.reviewsOverview?.rate == showingNewPoi?.reviewsOverview?.rate
                // Top reviews match when both lists are null or empty, or when both are non-empty
                // with the same size and the same first id. For example, old [r1, r2] against new
                // [r1, r3] counts as the same, so a change after the first review does not rebind.
                val topReviews1IsTheSame =
                    (showingOldPoi?.topReviews.isNullOrEmpty() && showingNewPoi?.topReviews.isNullOrEmpty())
                            || (!showingOldPoi?.topReviews.isNullOrEmpty() && !showingNewPoi?.topReviews.isNullOrEmpty()
                            && showingOldPoi?.topReviews?.size == showingNewPoi?.topReviews?.size
                            && showingOldPoi?.topReviews?.firstOrNull()?.id == showingNewPoi?.topReviews?.firstOrNull()?.id)

                reviewsCountIsTheSame && rateIsTheSame && topReviews1IsTheSame
            } ?: false
            else -> false
        }

    }
}
