/*
 * Wraps a suggestion entity as a search result with its id, title and optional list of suggested
 * search types, all read from the entity.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestedSearchType

data class SearchSuggestionItem(val searchSuggestionEntity: SearchSuggestionEntity) :
    SearchResultItem() {
    override val viewType: String get() {
        return searchSuggestionEntity.viewType
    }

    val id: String get() {
        return searchSuggestionEntity.id
    }

    val title: String get() {
        return searchSuggestionEntity.title
    }

    /**
     * May be null, passed on as the entity gives it; callers must handle the missing list.
     */
    val suggestions: List<SuggestedSearchType>? get() {
        return searchSuggestionEntity.suggestions

    }
}
