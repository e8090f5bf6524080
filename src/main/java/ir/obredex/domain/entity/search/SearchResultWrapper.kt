package ir.obredex.domain.entity.search

/**
 * The rows of a search and the tabs it can be narrowed to (tab key to title).
 */
data class SearchResultWrapper(
    val results: List<SearchResultEntity>,
    val tabs: Map<String, String>?
)
