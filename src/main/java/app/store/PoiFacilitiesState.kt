package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity

/**
 * Immutable state of the POI facilities page, changed through copy(). Facilities already received
 * stay when an error arrives.
 */
data class PoiFacilitiesState(
    val poiId: String? = null,
    val facilities: PoiFacilitiesEntity? = null,
    val error: BaladException? = null
)
