/*
 * Stateless singleton search result entry; it holds no data, so every use shares one instance.
 */
package app.search.item

object EmptyStateItem : SearchResultItem()
