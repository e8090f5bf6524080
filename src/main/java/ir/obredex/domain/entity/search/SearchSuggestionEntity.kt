package ir.obredex.domain.entity.search

/**
 * A row of query suggestions with its title.
 */
data class SearchSuggestionEntity(
    val viewType: String,
    val id: String,
    val type: String,
    val title: String,
    val suggestions: List<SuggestedSearchType>?
) : SearchResultEntity()
