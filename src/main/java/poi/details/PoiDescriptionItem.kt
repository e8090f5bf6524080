package poi.details

import ir.obredex.domain.entity.poi.PoiFieldEntity

/**
 * One extra field of the place, such as a description or a row of details.
 */
data class PoiDescriptionItem(val entity: PoiFieldEntity) : PoiListItem() {
    val description: PoiFieldEntity get() = entity
}
