/*
 * Search result entry for a place, holding its map centre point and a token string.
 */
package app.search.modules

import ir.obredex.domain.entity.LatLngEntity

class PoiSearchItem(
    itemTitle: String,
    val centerPoint: LatLngEntity,
    val poiToken: String
) : SearchItem(itemTitle)
