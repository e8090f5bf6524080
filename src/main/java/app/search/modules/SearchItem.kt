/*
 * Sealed base for the search list entries; every kind of entry carries a display title.
 */
package app.search.modules

sealed class SearchItem(val title: String)
