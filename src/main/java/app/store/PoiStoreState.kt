/*
 * Immutable point-of-interest screen state: the loaded entity and its extras, loading flags,
 * deep-link handling, gallery position, transit trips and errors. Every property has a default, so
 * the no-argument constructor gives an empty state, and changes are made with copy().
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.search.ObbeViaEntity

/**
 * obbeVia has its own error field, separate from baladException, so each failure can be set or
 * cleared without touching the other.
 */
data class PoiStoreState(
    val navigationDetailEntity: PointNavigationDetailEntity? = null,
    val poiEntity: PoiEntity? = null,
    val initialSelectedReviewSource: String? = null,
    val baladException: BaladException? = null,
    val poiUpdateSuccessMessage: String? = null,
    val causes: List<String>? = null,
    val isPoiShowLoading: Boolean = false,
    val isDeepLinkLoading: Boolean = false,
    val showingGalleryImagePosition: Int = 0,
    val shouldShowPoiDeepLink: Boolean = false,
    val deepLinkPoiId: String? = null,
    val nextQuestionAndMessageEntity: QuestionAndMessageEntity? = null,
    val ptAllTrips: PtAllTripsEntity? = null,
    val poiExtraEntity: PoiExtraEntity? = null,
    val obbeVia: ObbeViaEntity? = null,
    val obbeViaError: BaladException? = null
)
