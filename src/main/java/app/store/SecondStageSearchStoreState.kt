/*
 * Holds a list of search results with the nullable secondStageId and lastPoiId.
 */
package app.store

import ir.obredex.domain.entity.search.SearchResultEntity

data class SecondStageSearchStoreState(
    val secondStageId: String? = null,
    val lastPoiId: String? = null,
    val searchResultEntities: List<SearchResultEntity> = emptyList(),
) {

}
