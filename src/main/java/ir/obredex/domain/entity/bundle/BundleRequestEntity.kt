package ir.obredex.domain.entity.bundle

import com.mapbox.geojson.BoundingBox
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin

/**
 * Asks for the places of a bundle around the camera: where the camera is and what it shows, the
 * user's location, and what opened the bundle; pagingMetaData names the page that a load-more asks for.
 */
data class BundleRequestEntity(
    val zoom: Double,
    val center: LatLngEntity,
    val bound: BoundingBox,
    val userLocation: LatLngEntity?,
    val triggerOrigin: BundleTriggerOrigin,
    val bundleSlug: String,
    val pagingMetaData: String? = null
)
