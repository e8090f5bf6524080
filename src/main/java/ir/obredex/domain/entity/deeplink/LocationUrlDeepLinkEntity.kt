/*
 * Turns an intent's link into a location URL entity only when the link has a host, begins with a
 * known map-sharing prefix and passes the referrer check. The stored url is the whole string of
 * the intent data, and no coordinates are read here.
 */
package ir.obredex.domain.entity.deeplink

import app.util.HeaderValidator
import android.content.Intent

class LocationUrlDeepLinkEntity(val url: String) : DeepLinkEntity() {

    companion object {

        /**
         * Plain prefix matching, so the geo entry matches any string that starts with those
         * letters.
         */
        private fun isSupportedUrl(url: String): Boolean {
            return (url.startsWith("https://goo.gl/maps/") ||
                url.startsWith("https://maps.app.goo.gl/") ||
                url.startsWith("https://maps.google.com/") ||
                url.startsWith("https://www.google.com/maps") ||
                url.startsWith("https://waze.com/ul") ||
                url.startsWith("https://www.waze.com/ul") ||
                url.startsWith("https://www.waze.com/livemap?h=") ||
                url.startsWith("https://www.waze.com/fa-IR/livemap") ||
                url.startsWith("geo") ||
                url.startsWith("https://nshn.ir/")
                )
        }

        fun tryToParse(intent: Intent, referrer: String?): LocationUrlDeepLinkEntity? {
            try {
                // No data or an empty host gives null; a geo:lat,lng URI has no host, so it is
                // turned down here despite its prefix.
                val url =
                    if (intent.data?.host.isNullOrEmpty()) null else intent.data!!.toString()
                if (url.isNullOrBlank()) return null
                if (!isSupportedUrl(url))
                    return null
                // Opened with no referrer, or from Instagram (the url was tested non-blank above;
                // testing it again here left every link without a referrer unresolved).
                return if (!HeaderValidator.isValid(referrer)) {
                    LocationUrlDeepLinkEntity(url)
                } else if (referrer == "android-app://com.instagram.android") {
                    LocationUrlDeepLinkEntity(intent.data!!.toString())
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any exception while reading the intent is printed, and control falls through to
                // return null.
                e.printStackTrace()
            }
            return null
        }
    }

}
