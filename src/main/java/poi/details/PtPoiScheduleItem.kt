package poi.details

import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity

/**
 * The lines and departures of a public-transport stop.
 */
data class PtPoiScheduleItem(val ptPoiInfo: PtPoiInfoEntity) : PoiListItem()
