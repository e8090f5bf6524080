package app.search.item

import ir.obredex.domain.entity.search.SearchSubmitQueryEntity

/**
 * Equality, hashCode and copy follow only the wrapped entity, the single constructor property.
 */
data class SearchSubmitQueryViewItem(
    val entity: SearchSubmitQueryEntity
) : SearchResultItem() {
    override val viewType: String get() {
        return entity.viewType
    }

    fun getFormattedMainText(): String {
        return entity.formattedMainText
    }

    fun getIcon(): String {
        return entity.icon
    }

    fun getQuery(): String = entity.query

}
