/*
 * Data-free singleton search result; it keeps the null viewType inherited from the base class.
 */
package app.search.item

object SearchEmptyItem : SearchResultItem()
