/*
 * History list entry carrying an explorable-kind history place entity.
 */
package history

import ir.obredex.domain.entity.history.HistoryPlaceEntity

class ExplorableHistoryItem(override val entity: HistoryPlaceEntity.Explorable) : PlaceHistoryItem()
