/*
 * Default profile-click callback for PoiDetailsReviewsView that ignores the ProfileSummaryEntity
 * it gets and only calls debugLog with a notice.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import app.util.debugLog

internal object DefaultUserProfileClickListener : (ProfileSummaryEntity) -> Unit {
    override fun invoke(p1: ProfileSummaryEntity) {
        "Please Implement onUserProfileClickListener".debugLog()
    }
}
