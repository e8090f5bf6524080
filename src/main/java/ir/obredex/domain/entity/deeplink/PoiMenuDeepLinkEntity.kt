/*
 * Matches links with exactly three segments shaped /p/{name}-{token}/menu. It returns the token
 * after the last hyphen of the middle segment. Other links or a missing URI give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiMenuDeepLinkEntity(val poiToken: String) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): PoiMenuDeepLinkEntity? {
            return try {
                val uri = intent.data
                if (uri == null) return null

                val pathSegments = uri.pathSegments
                if (pathSegments.size == 3 && pathSegments[0] == "p" && pathSegments[2] == "menu") {
                    // لینک‌هایی مثل: /p/{name}-{token}/menu
                    val poiToken = pathSegments[1].split("-").last()
                    PoiMenuDeepLinkEntity(poiToken)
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
