/*
 * Narrows a contribution to one that always carries a review, passing every field up to
 * Contribution.
 */
package ir.obredex.domain.entity.contributions

import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia

/**
 * A review the user wrote on a place.
 */
class CommentContribution(
    id: String,
    title: String?,
    icon: String?,
    status: ContributionStatus,
    date: String?,
    type: String?,
    description: String?,
    poi: PoiEntity.Preview?,
    override val userReview: RaldaTia,
    images: List<ImageEntity>?,
    viewsText: String?
) : Contribution(id, title, icon, status, date, type, description, poi, userReview, images, viewsText) {
    /**
     * Swapping images must keep this subclass, because the base copy returns a plain Contribution,
     * which the class check in equals never matches.
     */
    override fun copy(images: List<ImageEntity>?): CommentContribution = CommentContribution(
        id, title, icon, status, date, type, description, poi, userReview, images, viewsText
    )
}
