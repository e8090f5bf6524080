package ir.obredex.domain.entity.search

/**
 * A trending search; "type" in the JSON picks the subclass.
 */
sealed class TrendResultEntity
