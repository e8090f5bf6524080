/*
 * History list entry for a geometry place, exposing the entity's address, document id and title.
 */
package history

import ir.obredex.domain.entity.history.HistoryPlaceEntity

class GeometryHistoryItem(override val entity: HistoryPlaceEntity.Geometry) : PlaceHistoryItem() {
    val address: String get() = entity.address

    val docId: String get() = entity.docId

    val title: String get() = entity.title
}
