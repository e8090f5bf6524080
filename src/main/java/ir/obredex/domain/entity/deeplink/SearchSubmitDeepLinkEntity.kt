/*
 * Builds a search request from a link whose first segment is search. It takes a non-blank query
 * parameter and an optional location parsed from the URL fragment. A blank or missing query, or a
 * fragment that fails to parse, gives null instead of a search without location.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import ir.obredex.domain.entity.LatLngZoomEntity

class SearchSubmitDeepLinkEntity(
    val searchQuery: String,
    val latLngZoom: LatLngZoomEntity? = null,
) : DeepLinkEntity() {
    companion object {
        fun tryToParse(
            intent: Intent
        ): SearchSubmitDeepLinkEntity? {
            val uri = intent.data ?: return null

            val pathSegments = uri.pathSegments
            if (pathSegments.size < 1 || pathSegments[0] != "search") return null

            val query = uri.getQueryParameter("query")
            if (query.isNullOrBlank()) return null
            val q = uri.getQueryParameter("query") ?: return null
            val fragment = uri.fragment
            // An empty or absent fragment just leaves the location null.
            val location = if (fragment.isNullOrEmpty()) {
                null
            } else {
                DeepLinkUtils.parseUrlFragment(fragment = fragment) ?: return null
            }
            return SearchSubmitDeepLinkEntity(
                searchQuery = q,
                latLngZoom = location
            )
        }
    }
}
