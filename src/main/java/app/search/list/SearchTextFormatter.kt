package app.search.list

/**
 * The search rows name the highlight formatter by this name.
 */
typealias SearchTextFormatter = HighlightFormatter
