/*
 * History list entry carrying a bundle-kind history place entity.
 */
package history

import ir.obredex.domain.entity.history.HistoryPlaceEntity

class BundleHistoryItem(override val entity: HistoryPlaceEntity.Bundle) : PlaceHistoryItem()
