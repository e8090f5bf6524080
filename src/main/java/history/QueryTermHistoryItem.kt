package history

import ir.obredex.domain.entity.history.HistoryPlaceEntity

/**
 * The only value exposed beyond the entity is the term string.
 */
class QueryTermHistoryItem(override val entity: HistoryPlaceEntity.QueryTerm) : PlaceHistoryItem() {
    val term: String get() = entity.term
}
