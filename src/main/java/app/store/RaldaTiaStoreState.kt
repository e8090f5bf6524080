package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

/**
 * Immutable state, so change it with copy(). Two pair types are in use: the reviews response uses
 * androidx.core.util.Pair, while the rate submission uses Kotlin's Pair. raldaTiaImages can never
 * be null.
 */
data class RaldaTiaStoreState(
    val poiReviewsResponsePair: androidx.core.util.Pair<String, PoiReviewsEntity>? = null,
    val poiReviews: List<RaldaTia>? = null,
    val selectedRaldaTia: RaldaTia? = null,
    val submittingRateToReview: Pair<Float?, RaldaTia?> = null to null,
    val poiEntityForExternalReview: PoiEntity? = null,
    val isExternalReview: Boolean = false,
    val raldaTiaImages: List<BaladImage> = emptyList(),
    val error: BaladException? = null,
    val reportReviewReasons: List<ReportReasonEntity>? = null
)
