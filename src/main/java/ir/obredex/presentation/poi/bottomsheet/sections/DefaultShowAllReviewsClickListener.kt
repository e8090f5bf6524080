/*
 * Default show-all callback, run when countText is clicked, that only calls debugLog with a
 * notice.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import app.util.debugLog

internal object DefaultShowAllReviewsClickListener : () -> Unit {
    override fun invoke() {
        "Please Implement onShowAllReviewsClickListener".debugLog()
    }
}
