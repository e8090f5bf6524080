/*
 * Base of history entries backed by a place entity, which each subclass narrows.
 */
package history

import ir.obredex.domain.entity.history.HistoryPlaceEntity

sealed class PlaceHistoryItem : HistoryListItem() {
    abstract val entity: HistoryPlaceEntity
}
