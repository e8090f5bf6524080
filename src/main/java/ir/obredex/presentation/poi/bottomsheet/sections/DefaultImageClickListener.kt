/*
 * Default image-click callback for PoiDetailsReviewsView that ignores the image list and the
 * clicked index and only calls debugLog with a notice.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import ir.obredex.domain.entity.poi.ImageEntity
import app.util.debugLog

internal object DefaultImageClickListener : (List<ImageEntity>, Int) -> Unit {
    override fun invoke(
        p1: List<ImageEntity>,
        p2: Int
    ) {

        "Please Implement onImageClickListener".debugLog()
    }
}
