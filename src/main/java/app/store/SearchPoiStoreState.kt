/*
 * Immutable snapshot of POI search: results, last error, latest query, session and selected POI;
 * the list and strings start empty.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity

data class SearchPoiStoreState(
    val searchResultEntities: List<SearchPoiEntity> = emptyList(),
    val errorException: BaladException? = null,
    val searchLatestQuery: String = "",
    val searchSession: String = "",
    val selectedPoiEntity: SearchPoiEntity? = null,
)
