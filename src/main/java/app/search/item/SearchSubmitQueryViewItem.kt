/*
 * Exposes a submit-query entity's view type, formatted text, icon and raw query as a search
 * result, reading each from the entity on access.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchSubmitQueryEntity

data class SearchSubmitQueryViewItem(
    val entity: SearchSubmitQueryEntity
) : SearchResultItem() {
    override val viewType: String get() {
        return entity.viewType
    }

    val formattedMainText: String get() {
        return entity.formattedMainText
    }

    val icon: String get() {
        return entity.icon
    }

    val query: String get() = entity.query

}
