/*
 * Default dislike callback for PoiDetailsReviewsView that ignores the RaldaTia it gets and only
 * calls debugLog with a notice.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import ir.obredex.domain.entity.poi.RaldaTia
import app.util.debugLog

internal object DefaultDislikeReviewClickListener : (RaldaTia) -> Unit {
    override fun invoke(p1: RaldaTia) {
        "Please Implement onDislikeReviewClickListener".debugLog()
    }
}
