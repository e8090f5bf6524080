package ir.obredex.domain.entity.savedplaces

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity

/**
 * A place the user saved. locationType is 0 for home, 1 for work, 2 for a point and 3 for a
 * place (then token is the place's token, and poiEntity its preview when known).
 */
data class SavedPlaceEntity(
    val id: String = "",
    val categoryId: String? = null,
    val locationType: Int,
    val token: String? = null,
    val lat: Double,
    val lng: Double,
    val locationName: String = "",
    val address: String? = null,
    val poiEntity: PoiSearchPreviewEntity? = null
) {
    fun toRoutingPointEntity(): RoutingPointEntity.SavedPlace = RoutingPointEntity.SavedPlace(this)

    /**
     * A new home, work or custom point at a picked location, not yet named or filed.
     */
    companion object Factory {
        @JvmStatic
        fun createHomeEntity(lat: Double, lng: Double) = SavedPlaceEntity(locationType = 0, lat = lat, lng = lng)

        @JvmStatic
        fun createWorkEntity(lat: Double, lng: Double) = SavedPlaceEntity(locationType = 1, lat = lat, lng = lng)

        @JvmStatic
        fun createCustomEntity(lat: Double, lng: Double) = SavedPlaceEntity(locationType = 2, lat = lat, lng = lng)
    }
}

/**
 * A place saved as itself: its token, location, name and address. The place must have a location.
 */
fun PoiEntity.toSavedPlaceEntity(): SavedPlaceEntity = SavedPlaceEntity(
    locationType = 3,
    token = id,
    lat = location!!.latitude(),
    lng = location!!.longitude(),
    locationName = name.orEmpty(),
    address = address
)
