package poi.details

import ir.obredex.domain.entity.poi.PoiTraitEntity

/**
 * The place's traits, shown as tags.
 */
data class PoiTagsItem(val traits: List<PoiTraitEntity>) : PoiListItem() {
    val tags: List<PoiTraitEntity> get() = traits
}
