/*
 * Common read-only shape of quick-access search entries: title, location, id and icon.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity

sealed class SearchItem {
    abstract val title: String
    abstract val location: LatLngEntity
    abstract val id: String
    abstract val icon: String
}
