/*
 * Stateless singleton entry in the search result list, carrying no data of its own.
 */
package app.search.item

object ShimmerItem : SearchResultItem()
