/*
 * Recognizes links with exactly three path segments shaped /p/{name}-{token}/facilities. It
 * returns an entity holding the token after the last hyphen. Other links, a missing URI or an
 * exception give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiFacilitiesDeepLinkEntity(
    val poiToken: String
) : DeepLinkEntity() {
    companion object {
        fun tryToParse(
            intent: Intent
        ): PoiFacilitiesDeepLinkEntity? {
            return try {
                val uri = intent.data
                if (uri == null) return null

                val pathSegments = uri.pathSegments
                // The exact size of 3 rejects longer paths such as /p/cafe-ab12/facilities/x.
                if (pathSegments.size == 3 && pathSegments[0] == "p" && pathSegments[2] == "facilities") {
                    // لینک‌هایی مثل: /p/{name}-{token}/facilities
                    val poiToken = pathSegments[1].split("-").last()
                    PoiFacilitiesDeepLinkEntity(poiToken)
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
