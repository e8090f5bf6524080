package app.search.item

/**
 * The title row over the trends, naming the query they are for; tapping it searches that query.
 */
data class SearchTrendingItem(val text: String) : TrendResultItem()
