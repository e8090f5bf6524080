/*
 * Declares the read-only view that a POI reviews store exposes: its state, the POI and its rating,
 * the tags and report reasons, an error, a reviews cache keyed by a string, the latest and user
 * reviews, and the images.
 */
package app.store2

import androidx.core.util.Pair
import app.store.RaldaTiaStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

interface PoiReviewsContract {
    val state: RaldaTiaStoreState

    val tags: List<String>
    val reportReasons: List<ReportReasonEntity>

    val poi: PoiEntity
    val rating: Float?
    val error: BaladException?

    val reviewsCache: Pair<String, PoiReviewsEntity>
    val latestReview: RaldaTia?
    val userReview: RaldaTia?
    val images: List<BaladImage>
}
