package ir.obredex.domain.entity.search

/**
 * The rows of one tab of a search.
 */
data class SearchTabResult(val results: List<SearchResultEntity>)
