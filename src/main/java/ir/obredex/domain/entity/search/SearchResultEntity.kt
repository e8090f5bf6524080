package ir.obredex.domain.entity.search

/**
 * One row of search results; "view_type" in the JSON picks the subclass.
 */
sealed class SearchResultEntity
