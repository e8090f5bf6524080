/*
 * Wraps a passage search entity and exposes only its viewType, which may be null; the entity
 * itself stays public.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchPassageEntity

data class SearchPassageItem(val searchPassageEntity: SearchPassageEntity) : SearchResultItem() {

    override val viewType: String? get() = searchPassageEntity.viewType

    override fun toString(): String {
        return "SearchPassageItem(searchPassageEntity=$searchPassageEntity)"
    }
}
