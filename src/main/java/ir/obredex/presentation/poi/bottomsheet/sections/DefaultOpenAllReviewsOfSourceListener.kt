/*
 * Default callback for opening one source's reviews that ignores both strings and only calls
 * debugLog with a notice.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import app.util.debugLog

internal object DefaultOpenAllReviewsOfSourceListener : (String, String) -> Unit {
    override fun invoke(p1: String, pk2: String) {
        "Please Implement onUserProfileClickListener".debugLog()

    }
}
