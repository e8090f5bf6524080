/*
 * Holds a map position with zoom from a deep link, plus the action to run and optional flags, and
 * turns that position into a routing geo point; parsing is left to DeepLinkUtils.parseLatLng, and
 * a null from it means no entity.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.RoutingPointEntity

data class LatLngZoomDeepLinkEntity(
    val latLngZoomEntity: LatLngZoomEntity,
    val action: LocationDeepLinkAction = LocationDeepLinkAction.OPEN_POINT_SELECTED,
    val isOnlineTaxi: Boolean = false,
    val referrer: String? = null,
    val shouldTrack: Boolean = false,
    val host: String? = null
) :
    DeepLinkEntity() {

    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint = latLngZoomEntity.toLatLngEntity().toRoutingPointEntity()

    companion object {
        fun tryToParse(intent: Intent): LatLngZoomDeepLinkEntity? {
            val result = DeepLinkUtils.parseLatLng(intent) ?: return null
            // Only the position and the action come from the parsed pair; the taxi, referrer,
            // tracking and host fields keep their defaults.
            return LatLngZoomDeepLinkEntity(result.first, result.second)
        }
    }
}
