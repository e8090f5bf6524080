/*
 * Wraps a coordinate search result. The entity stays private, and only its LatLngEntity is
 * exposed, read through on each access.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchLatLngEntity

data class SearchLatLngItem(private val searchLatLngEntity: SearchLatLngEntity) : SearchResultItem() {

    val latLngEntity: LatLngEntity get() = searchLatLngEntity.latLngEntity

    override fun toString(): String {
        return "SearchLatLngItem(searchLatLngEntity=$searchLatLngEntity)"
    }
}
