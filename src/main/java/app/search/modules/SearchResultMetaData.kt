/*
 * Holds search result entities together with the query string and an optional map of string tabs.
 */
package app.search.modules

import ir.obredex.domain.entity.search.SearchResultEntity

data class SearchResultMetaData(
    val resultEntities: List<SearchResultEntity>,
    val searchQuery: String,
    val tabs: Map<String, String>?
)
