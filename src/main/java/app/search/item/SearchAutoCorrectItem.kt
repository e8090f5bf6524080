/*
 * Presents an autocorrect entity as a search result; each property is a getter that reads the
 * entity anew, so equality follows the entity and nothing is held here besides it.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchAutocorrectEntity

data class SearchAutoCorrectItem(val searchAutocorrectEntity: SearchAutocorrectEntity) :
    SearchResultItem() {

    override val viewType: String get() {
        return searchAutocorrectEntity.viewType
    }

    val id: String get() {
        return searchAutocorrectEntity.id
    }

    val formattedMainText: String get() {
        return searchAutocorrectEntity.formattedMainText
    }
    val query: String get() {
        return searchAutocorrectEntity.query
    }
    val formattedSubText: String get() {
        return searchAutocorrectEntity.formattedSubText
    }
}
