package poi.details

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * The summary of the place's facilities, which opens the full list.
 */
data class PoiLinkItem(val entity: PoiEntity.Details) : PoiListItem() {
    val link: PoiEntity.Details get() = entity
}
