package app.search.item

/**
 * A query row of the search list; a tap on it hands the row back to the search screen.
 */
data class QueryItem(val query: String) : TrendResultItem()
