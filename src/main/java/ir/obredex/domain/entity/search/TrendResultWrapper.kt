package ir.obredex.domain.entity.search

/**
 * The trending searches and their title.
 */
data class TrendResultWrapper(
    val title: String?,
    val trends: List<TrendResultEntity>
)
