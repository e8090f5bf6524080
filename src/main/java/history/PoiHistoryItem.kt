/*
 * History list entry for a point of interest, exposing the entity's address, token and title.
 */
package history

import ir.obredex.domain.entity.history.HistoryPlaceEntity

class PoiHistoryItem(override val entity: HistoryPlaceEntity.Poi) : PlaceHistoryItem() {
    val address: String get() = entity.address

    val poiToken: String get() = entity.poiToken

    val title: String get() = entity.title
}
