package ir.obredex.domain.entity.contributions

/**
 * A contribution tied to no place.
 */
class NonPoiContribution(
    id: String,
    title: String?,
    icon: String?,
    status: ContributionStatus,
    date: String?,
    type: String?,
    description: String?,
    viewsText: String?
) : Contribution(id, title, icon, status, date, type, description, null, null, null, viewsText)
