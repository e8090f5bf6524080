package poi.details

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * The place's photos, or the empty state that invites adding one.
 */
data class PoiImagesItem(val entity: PoiEntity) : PoiListItem() {
    val poiEntity: PoiEntity get() = entity
}
