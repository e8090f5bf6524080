package app.search.item

import ir.obredex.domain.entity.search.SearchAutocorrectEntity

/**
 * Pure read-through of the entity. Data-class equality compares only searchAutocorrectEntity.
 */
data class SearchAutoCorrectItem(val searchAutocorrectEntity: SearchAutocorrectEntity) :
    SearchResultItem() {

    override val viewType: String get() {
        return searchAutocorrectEntity.viewType
    }

    fun getId(): String {
        return searchAutocorrectEntity.id
    }

    fun getFormattedMainText(): String {
        return searchAutocorrectEntity.formattedMainText
    }
    fun getQuery(): String {
        return searchAutocorrectEntity.query
    }
    fun getFormattedSubText(): String {
        return searchAutocorrectEntity.formattedSubText
    }
}
