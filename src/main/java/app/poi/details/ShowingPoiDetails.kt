/*
 * Pairs an optional POI with optional navigation details; navigationDetails simply returns
 * navigationDetailsEntity.
 */
package app.poi.details

import ir.obredex.domain.entity.poi.PoiEntity

data class ShowingPoiDetails(
    val poiEntity: PoiEntity?,
    val navigationDetailsEntity: PointShowingNavigationDetails?
) {
    val navigationDetails: PointShowingNavigationDetails? get() = navigationDetailsEntity
}
