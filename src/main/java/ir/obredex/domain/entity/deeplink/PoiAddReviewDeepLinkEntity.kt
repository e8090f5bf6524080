/*
 * Recognizes links shaped /p/{name}-{id}/new-review, with three or more segments, and builds an
 * entity with the id and the optional title query parameter. Any other link, or an exception while
 * parsing, gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiAddReviewDeepLinkEntity(val poiId: String, val poiName: String?) : DeepLinkEntity() {
    companion object {
        fun tryToParse(intent: Intent): PoiAddReviewDeepLinkEntity? {
            return try {
                val uri = intent.data ?: return null

                val pathSegments = uri.pathSegments
                if (pathSegments.size >= 3 && pathSegments[0] == "p" && pathSegments[2] == "new-review") {
                    // Only the text after the last hyphen is kept, so "cafe-x-ab12" gives "ab12",
                    // and a segment with no hyphen is kept whole.
                    val poiId = pathSegments[1].split("-").last()
                    val poiName = intent.data?.getQueryParameter("title")
                    PoiAddReviewDeepLinkEntity(poiId, poiName)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
