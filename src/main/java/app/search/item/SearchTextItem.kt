package app.search.item

/**
 * A plain text row of the search list.
 */
data class SearchTextItem(val text: String) : TrendResultItem()
