/*
 * Default add-comment callback that ignores the rating and only calls debugLog with a notice.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import app.util.debugLog

internal object DefaultAddCommentClickListener : (Float) -> Unit {
    override fun invoke(p1: Float) {
        "Please Implement onAddCommentClickListener".debugLog()
    }
}
