/*
 * Accepts two link shapes: a path of exactly /poi, which carries the token in its id query
 * parameter, or a host containing the checked substring whose first path segment is p. Either
 * shape becomes a token entity. Other links, a missing id or any exception give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiDeepLinkEntity(
    val poiToken: String
) : DeepLinkEntity() {
    companion object {
        private fun parsePoiId(intent: Intent, isWeb: Boolean): String? {
            return if (isWeb) {
                // {scheme}://poi?id={poiId}
                intent.data!!.getQueryParameter("id")
            } else {
                // /p/{name}-{token}/...
                intent.data!!.path!!.split("/")[2].split("-").last()
            }
        }

        fun tryToParse(
            intent: Intent
        ): PoiDeepLinkEntity? {
            return try {
                val isWeb = intent.data?.path != null && intent.data!!.path == "/poi"
                val isWebUca =
                    (intent.data != null && intent.data!!.host!!.contains("mapsapp") && (intent.data?.path?.split("/")?.elementAt(
                        1
                    ) == "p"))
                if (!isWeb && !isWebUca)
                    return null
                val poiId = parsePoiId(
                    intent = intent,
                    isWeb = isWeb
                )
                PoiDeepLinkEntity(
                    poiToken = poiId!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
