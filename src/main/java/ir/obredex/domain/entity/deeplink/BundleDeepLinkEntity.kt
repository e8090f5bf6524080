package ir.obredex.domain.entity.deeplink

import android.content.Intent
import ir.obredex.domain.entity.LatLngZoomEntity

/**
 * A link that opens a bundle of places: /bundle?slug={slug}, with an optional map position in the
 * fragment.
 */
data class BundleDeepLinkEntity(
    val bundleSlug: String,
    val latLngZoom: LatLngZoomEntity? = null
) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): BundleDeepLinkEntity? {
            val data = intent.data ?: return null
            if (data.path != "/bundle") return null
            val slug = data.getQueryParameter("slug")
            if (slug.isNullOrBlank()) return null
            val fragment = data.fragment
            val location = if (fragment.isNullOrEmpty()) null else DeepLinkUtils.parseUrlFragment(fragment)
            return BundleDeepLinkEntity(slug, location)
        }
    }
}
