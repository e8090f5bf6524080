package ir.obredex.domain.entity.search

/**
 * A suggestion offered under a search suggestion row.
 */
sealed class SuggestedSearchType
