package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * A page of a list of results, for the query text it was made for.
 */
abstract class SearchAbsListResult {
    abstract val results: List<SearchResultPreviewEntity>
    abstract val queryText: String?
}
