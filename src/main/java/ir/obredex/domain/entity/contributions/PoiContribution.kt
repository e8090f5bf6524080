package ir.obredex.domain.entity.contributions

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A contribution about a place, other than a review or photos.
 */
class PoiContribution(
    id: String,
    title: String?,
    icon: String?,
    status: ContributionStatus,
    date: String?,
    type: String?,
    description: String?,
    override val poi: PoiEntity.Preview,
    viewsText: String?
) : Contribution(id, title, icon, status, date, type, description, poi, null, null, viewsText)
